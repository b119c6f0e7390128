/*
 * Launches the splash screen under Robolectric and checks where it routes: to the guide on first
 * launch, to log-in or home depending on the session, and to the advert screen once the server's
 * advert image has been downloaded. route captures the next started screen and waits for the
 * splash to finish. The last test swaps RxJava's computation scheduler for a TestScheduler, so it
 * can advance virtual time past a failed download and check that no second screen is started. Its
 * finally block restores the default scheduler for later tests.
 */
package com.renrevex.merchants.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.hawk.Hawk;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.ui.AdvertActivity;
import com.renrevex.merchants.login.ui.GuidePageActivity;
import com.renrevex.merchants.login.ui.LoginActivity;
import com.renrevex.merchants.login.ui.SplashActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SplashActivityTest extends ServerTest {

    /**
     * Builds a fresh splash on each call, so one test can route several times after changing
     * state.
     */
    private Intent route() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        // a downloaded advert opens the next screen from the download's thread
        waitFor("the splash to finish", splash::isFinishing);
        return next;
    }

    @Test
    public void firstLaunchWithoutAdvertOpensTheGuideWhichGoesOnToLogIn() {
        // With first_install unset, this is a first launch.
        Intent next = route();
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());

        GuidePageActivity guide = Robolectric.buildActivity(GuidePageActivity.class, next).setup().get();
        // Tapping start records that the first launch is over and opens log-in.
        guide.findViewById(com.renrevex.merchants.R.id.tv_start).performClick();
        assertEquals(false, Hawk.get("first_install"));
        assertEquals(LoginActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
    }

    @Test
    public void loggedOutUserGoesToLogInAndLoggedInUserGoesHome() {
        // first_install false skips the guide.
        Hawk.put("first_install", false);
        assertEquals(LoginActivity.class.getName(), route().getComponent().getClassName());

        logIn("13800000001");
        assertEquals(HomeActivity.class.getName(), route().getComponent().getClassName());
    }

    @Test
    public void advertIsDownloadedThenShown() {
        Hawk.put("first_install", false);
        JSONObject advert = new JSONObject();
        // The advert URL points at an image on the test server, so the download succeeds.
        advert.put("advertAndroidUrl", server.baseUrl() + "img/advert.png");
        advert.put("id", 7);
        server.store().data.put("advert", advert);

        Intent next = route();
        assertEquals(AdvertActivity.class.getName(), next.getComponent().getClassName());
        // The advert screen receives the advert as a JSON string under data, and its id survives
        // the trip.
        assertEquals(7, JSON.parseObject(next.getStringExtra("data")).getIntValue("id"));
        assertEquals(server.baseUrl() + "img/advert.png", Hawk.get("adUrl"));
        // The splash keeps the advert URL, and the local path of the downloaded file, in Hawk.
        assertTrue(new File((String) Hawk.get("adPath")).exists());

        // An empty advert object routes straight to log-in and clears the kept URL.
        server.store().data.put("advert", new JSONObject());
        assertEquals(LoginActivity.class.getName(), route().getComponent().getClassName());
        assertEquals(null, Hawk.get("adUrl"));
    }

    @Test
    public void advertThatFailsToDownloadOpensTheNextScreenOnce() {
        // From here on, computation-scheduler timers run only when the test advances this clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Hawk.put("first_install", false);
            JSONObject advert = new JSONObject();
            // A URL on port 1 of localhost, where the download fails.
            advert.put("advertAndroidUrl", "http://127.0.0.1:1/advert.png");
            advert.put("id", 7);
            server.store().data.put("advert", advert);

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The failed download still lets the splash open log-in.
            assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
            // Advancing three seconds of virtual time and idling the main looper fires any pending
            // timer; if that timer started the next screen again, a second intent would be
            // recorded.
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }
}
