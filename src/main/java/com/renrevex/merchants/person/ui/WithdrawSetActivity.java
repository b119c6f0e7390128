/*
 * Gathers a withdrawal account name and phone number and returns them to the calling screen as an
 * activity result. It also lets the user request a verification code for the phone number cached
 * from the user profile.
 */
package com.renrevex.merchants.person.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityWithdrawSetBinding;
import com.renrevex.merchants.login.ui.BaseLoginActivity;

public class WithdrawSetActivity extends BaseLoginActivity {

    private ActivityWithdrawSetBinding binding;
    private String name;
    private String phone;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(WithdrawSetActivity.this, R.layout.activity_withdraw_set);
        binding.include.normalTitle.setText("提现设置");
        // Both fields must be non-empty. The values then go back under result code 102 with extras
        // "name" and "phone" and the screen closes; otherwise a toast asks for input and the
        // screen stays open.
        binding.tvSure.setOnClickListener(v -> {
            name = binding.etZfbName.getText().toString();
            phone = binding.etZfbPhone.getText().toString();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                Intent intent = new Intent();
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                setResult(102, intent);
                finish();
            } else {
                ToastUtils.showShortToast(this, "请输入账户或者手机号");
            }
        });
        binding.tvGainCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code goes to the number cached under "CURRENT_PHONE_NUM", which
                // PersonViewModel stores from the user profile, not to the number typed in
                // etZfbPhone.
                getPhoneCode(binding.tvGainCode, SpUtil.find("CURRENT_PHONE_NUM"), "withDrawMoney");
            }
        });
    }
}
