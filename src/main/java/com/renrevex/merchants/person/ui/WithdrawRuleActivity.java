/*
 * Shows the static withdrawal rule layout and sets its title; nothing is loaded.
 */
package com.renrevex.merchants.person.ui;

import android.widget.TextView;

import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.R;

public class WithdrawRuleActivity extends BaseActivity {
    @Override
    public void initView() {
        super.initView();
        // Plain setContentView without data binding, so the title view is found by id.
        setContentView(R.layout.activity_withdraw_rule);
        ((TextView)findViewById(R.id.normal_title)).setText("提现规则");
    }
}
