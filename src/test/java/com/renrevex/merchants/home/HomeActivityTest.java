/*
 * Robolectric tests of HomeActivity: which fragment in fl_content is visible as tabs are tapped,
 * how an intent carrying a "tab" or a "content" extra is handled, and how a refused token ends the
 * session. shownTab gives the fragment class that the tab checks compare. logIn and server.store()
 * set up the user and its tokens before the activity is built, so each check sees the state those
 * calls left.
 */
package com.renrevex.merchants.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.goods.ui.GoodsDetailActivity;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.home.ui.fragment.HomeTemplateFragment;
import com.renrevex.merchants.home.ui.fragment.PersonFragment;
import com.renrevex.merchants.home.ui.fragment.ShopCartFragment;
import com.renrevex.merchants.home.view.GuessYouLikeDataUi;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.login.ui.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends ServerTest {

    /**
     * Several fragments can be attached to fl_content at once, so only the one that is not hidden
     * counts as the shown tab. Returns null when none is visible.
     */
    private static Class<?> shownTab(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_content && !fragment.isHidden()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchAndStartHomeComesBackToTheHomeTab() {
        logIn("13800000001");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertEquals(HomeTemplateFragment.class, shownTab(home));
        home.findViewById(R.id.tv_tab_cart).performClick();
        assertEquals(ShopCartFragment.class, shownTab(home));
        home.findViewById(R.id.tv_tab_person).performClick();
        assertEquals(PersonFragment.class, shownTab(home));

        // the empty view of the lists leads home
        View empty = GuessYouLikeDataUi.createEmptyView(home, "购物车空空如也", "去挑点好物吧", R.mipmap.cart_null, 1);
        // With 0 as the last argument, the empty view's tv_go_go button is gone. With 1, as built
        // above, the button is there and its tap starts HomeActivity with "tab" set to "home".
        assertEquals(View.GONE, GuessYouLikeDataUi.createEmptyView(home, "", "", R.mipmap.cart_null, 0)
                .findViewById(R.id.tv_go_go).getVisibility());
        empty.findViewById(R.id.tv_go_go).performClick();
        Intent intent = nextStarted(home);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("home", intent.getStringExtra("tab"));
        // newIntent hands the intent to the running activity, which switches from the person tab
        // back to the home template tab.
        controller.newIntent(intent);
        assertEquals(HomeTemplateFragment.class, shownTab(home));
    }

    @Test
    public void theAdvertOfTheStartScreenIsOpened() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        // A "content" extra with linkType goods and linkValue 5 makes the activity start
        // GoodsDetailActivity with goodsId 5 as soon as setup ends.
        intent.putExtra("content", "{\"id\":7,\"linkType\":\"goods\",\"linkValue\":\"5\"}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        Intent next = nextStarted(home);
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("goodsId", 0));
    }

    @Test
    public void aRefusedTokenEndsTheSession() {
        JSONObject user = logIn("13800000001");
        // The stored login stays on the device while the server drops its tokens, so the next
        // authenticated request is refused.
        server.store().dropTokensOf(user);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertTrue(EventBus.getDefault().isRegistered(home));
        home.findViewById(R.id.tv_tab_person).performClick();
        // This start is read from the application rather than from home, and the user is no longer
        // logged in afterwards.
        assertEquals(LoginActivity.class.getName(), nextStartedOfApp().getComponent().getClassName());
        assertFalse(UserDataHelper.isLogin());
        // The activity is registered with EventBus while alive; after destroy it is unregistered.
        controller.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(home));
    }
}
