package com.renrevex.merchants.aftersales.ui;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.NormalLayoutTitleBinding;

public class AfterSalesListActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        NormalLayoutTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.normal_layout_title);
        binding.normalTitle.setText("售后");
    }
}
