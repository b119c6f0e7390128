package com.renrevex.merchants.person.ui;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.NormalLayoutTitleBinding;

public class AccountSettingActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        NormalLayoutTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.normal_layout_title);
        binding.normalTitle.setText("账户设置");
    }
}
