/*
 * Confirms a successful phone binding. The button, the title back arrow and the system Back key
 * all open HomeActivity and close this screen.
 */
package com.renrevex.merchants.login.ui;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityBindPhoneSuccessBinding;
import com.renrevex.merchants.home.ui.HomeActivity;

public class BindPhoneNumSuccessActivity extends BaseActivity {

    private ActivityBindPhoneSuccessBinding binding;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone_success);
        binding.include.normalTitle.setText("绑定成功");
        binding.btnLogin.setOnClickListener(v -> {
            startMainActivity();
        });
        binding.include.normalTitleBack.setOnClickListener(v -> {
            startMainActivity();
        });
    }

    @Override
    public void onBackPressed() {
        // The default Back handling runs first, and then HomeActivity is started.
        super.onBackPressed();
        startMainActivity();
    }

    private void startMainActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
