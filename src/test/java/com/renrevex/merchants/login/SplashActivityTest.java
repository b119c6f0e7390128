package com.renrevex.merchants.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.ui.AdvertActivity;
import com.renrevex.merchants.login.ui.GuidePageActivity;
import com.renrevex.merchants.login.ui.LoginActivity;
import com.renrevex.merchants.login.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

public class SplashActivityTest extends ServerTest {

    private Intent route() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void firstLaunchWithoutAdvertOpensTheGuideWhichGoesOnToLogIn() {
        Intent next = route();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());

        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        guide.findViewById(com.renrevex.merchants.R.id.tv_start).performClick();
        assertEquals(false, Hawk.get("first_install"));
        assertEquals(LoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void loggedOutUserGoesToLogInAndLoggedInUserGoesHome() {
        Hawk.put("first_install", false);
        assertEquals(LoginActivity.class.getName(), route().getComponent().getClassName());

        logIn("13800000001");
        assertEquals(HomeActivity.class.getName(), route().getComponent().getClassName());
    }

    @Test
    public void advertIsDownloadedThenShown() {
        Hawk.put("first_install", false);
        JSONObject advert = new JSONObject();
        advert.put("advertAndroidUrl", server.baseUrl() + "img/advert.png");
        advert.put("id", 7);
        server.store().data.put("advert", advert);

        Intent next = route();
        assertEquals(AdvertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7, JSON.parseObject(next.getStringExtra("data")).getIntValue("id"));
        assertEquals(server.baseUrl() + "img/advert.png", Hawk.get("adUrl"));
        assertTrue(new File((String) Hawk.get("adPath")).exists());

        server.store().data.put("advert", new JSONObject());
        assertEquals(LoginActivity.class.getName(), route().getComponent().getClassName());
        assertEquals(null, Hawk.get("adUrl"));
    }
}
