/*
 * Fills the withdrawal form from the caller's extras. Tapping the account row opens
 * WithdrawSetActivity for a result.
 */
package com.renrevex.merchants.person.ui;

import android.content.Intent;
import android.widget.TextView;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;

/**
 * Shows the balance the earnings screen passes ("price" as shown, "priceCount" in fen) and the
 * withdrawal account set on WithdrawSetActivity.
 */
public class ApplyWithdrawActivity extends BaseActivity {
    private TextView tvAccount;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_apply_withdraw);
        ((TextView) findViewById(R.id.normal_title)).setText("申请提现");
        ((TextView) findViewById(R.id.tv_price)).setText(getIntent().getStringExtra("price"));
        ((TextView) findViewById(R.id.tv_price_count)).setText(String.format("最多可提现%.2f元", getIntent().getFloatExtra("priceCount", 0) / 100));
        tvAccount = findViewById(R.id.tv_account);
        tvAccount.setOnClickListener(v -> startActivityForResult(new Intent(this, WithdrawSetActivity.class), 102));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks resultCode, not requestCode, so WithdrawSetActivity must return result code
        // 102 with name and phone extras.
        if (resultCode == 102 && data != null) {
            tvAccount.setText(data.getStringExtra("name") + "  " + data.getStringExtra("phone"));
        }
    }
}
