package com.renrevex.merchants.login.ui;

import androidx.databinding.DataBindingUtil;

import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.NormalLayoutTitleBinding;

public class ChangePasswordFirstStepActivity extends BaseLoginActivity {

    @Override
    public void initView() {
        super.initView();
        NormalLayoutTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.normal_layout_title);
        binding.normalTitle.setText("修改密码");
    }
}
