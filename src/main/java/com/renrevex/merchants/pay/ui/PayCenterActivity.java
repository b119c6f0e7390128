/*
 * Shows the cashier screen for the order in the orderBean extra, with its total and order number.
 * When the offline-pay button is tapped, it forwards that order to PayOfflineActivity.
 */
package com.renrevex.merchants.pay.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;
import com.renrevex.merchants.pay.bean.PayCenterBean;

/**
 * 收银台: the order of the "orderBean" extra; it is paid by an offline transfer.
 */
public class PayCenterActivity extends BaseActivity {

    private PayCenterBean bean;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_pay_center);
        // The extra must be present: the next lines read its fields without a null check.
        bean = (PayCenterBean) getIntent().getSerializableExtra("orderBean");
        ((TextView) findViewById(R.id.normal_title)).setText("收银台");
        ((TextView) findViewById(R.id.tv_price)).setText("¥" + bean.totalPriceYUAN);
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单编号：" + bean.orderNo);
        findViewById(R.id.tv_pay_offline).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_pay_offline) {
            Intent intent = new Intent(this, PayOfflineActivity.class);
            // The same order object is passed on under the same key.
            intent.putExtra("orderBean", bean);
            startActivity(intent);
        }
    }
}
