/*
 * Hosts three fragments in one container and switches them with hide and show, so each fragment
 * keeps its state once added; the selected tab's text takes the main colour. initView builds the
 * tab views, shows the home tab and then opens the link passed in the "content" extra, so the home
 * tab lies under the opened screen. onNewIntent returns to the home tab when asked. From onCreate
 * to onDestroy the activity is registered on the default EventBus, and an Integer event of
 * 63010000 logs the user out.
 */
package com.renrevex.merchants.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.utils.JumpPagesManager;
import com.renrevex.merchants.home.ui.fragment.HomeTemplateFragment;
import com.renrevex.merchants.home.ui.fragment.PersonFragment;
import com.renrevex.merchants.home.ui.fragment.ShopCartFragment;
import com.renrevex.merchants.login.helper.UserDataHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The tabs: home page, cart and personal centre; a tab's fragment is added when first shown.
 * The "tab" extra "home" shows the home page, the "content" extra (an advert) is opened.
 */
public class HomeActivity extends BaseActivity {
    /**
     * Index order matches the tabs array: 0 home, 1 cart, 2 person. The instances are created once
     * with the activity, and showTab reuses them.
     */
    private final Fragment[] fragments = {new HomeTemplateFragment(), new ShopCartFragment(), new PersonFragment()};
    private TextView[] tabs;
    /**
     * -1 means no tab has been shown yet, so the first showTab has nothing to hide and can never
     * match a real index.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; without it onTokenRefused is never called.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_home);
        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_cart), findViewById(R.id.tv_tab_person)};
        for (int i = 0; i < tabs.length; i++) {
            int index = i;
            // index copies i because a lambda can only capture an effectively final local.
            tabs[i].setOnClickListener(v -> showTab(index));
        }
        // The home tab is shown before the link opens, so leaving the opened screen returns to the
        // home page.
        showTab(0);
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            JumpPagesManager.JumpPages(this, content);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any other value, or no extra, leaves the current tab as it is.
        if ("home".equals(intent.getStringExtra("tab"))) {
            showTab(0);
        }
    }

    private void showTab(int index) {
        // Tapping the tab already shown does nothing, so no transaction is run.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // A fragment is added only the first time; adding an already added fragment would throw
        // IllegalStateException.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_content, fragments[index]);
        }
        // commitNow applies the change at once, so a quick next tap already sees the fragment as
        // added and takes the show branch.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.main_color : R.color.color_8c8a8a));
        }
        current = index;
    }

    /**
     * The server refused the token (63010000): the session ends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenRefused(Integer code) {
        // == against an int literal unboxes code, so the value is compared, not the reference.
        if (code == 63010000) {
            UserDataHelper.logOut();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
