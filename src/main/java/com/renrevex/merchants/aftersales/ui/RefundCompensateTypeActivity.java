/*
 * Sets up an after-sales request screen that shows only the shared title layout, with the title
 * chosen from the intent's "type" extra: 1 gives a refund, 2 a return with refund, and anything
 * else compensation.
 */
package com.renrevex.merchants.aftersales.ui;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.NormalLayoutTitleBinding;

public class RefundCompensateTypeActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        // A missing extra defaults to 1, which gives the refund title.
        int type = getIntent().getIntExtra("type", 1);
        NormalLayoutTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.normal_layout_title);
        binding.normalTitle.setText(type == 1 ? "申请退款" : type == 2 ? "申请退货退款" : "申请赔付");
    }
}
