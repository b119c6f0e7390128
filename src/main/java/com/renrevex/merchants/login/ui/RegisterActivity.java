/*
 * Shows the register screen as the shared title-only layout headed 注册, after the base login
 * activity's own initView has run.
 */
package com.renrevex.merchants.login.ui;

import androidx.databinding.DataBindingUtil;

import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.NormalLayoutTitleBinding;

public class RegisterActivity extends BaseLoginActivity {

    @Override
    public void initView() {
        super.initView();
        NormalLayoutTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.normal_layout_title);
        binding.normalTitle.setText("注册");
    }
}
