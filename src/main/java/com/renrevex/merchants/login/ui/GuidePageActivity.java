package com.renrevex.merchants.login.ui;

import com.orhanobut.hawk.Hawk;
import com.renrevex.merchants.R;

/**
 * First-launch guide: once read, it records that the app was installed and goes on to log-in or
 * home.
 */
public class GuidePageActivity extends BaseLoginActivity {

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_guide_page);
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            Hawk.put("first_install", false);
            openNextActivity();
        });
    }
}
