/*
 * Reuses the bind-phone layout, retitled, with the button labelled "next" and the phone field
 * filled from the "phone_num" extra. The code button checks the phone number and asks getPhoneCode
 * for a code of kind "changePassword". The next button checks the phone and that a code was typed,
 * then starts ChangePasswordActivity with the phone, code, a fresh UUID and the "type" extra; the
 * code is not checked against the server here.
 */
package com.renrevex.merchants.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.renrevex.baselib.common.utils.RegexUtils;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityBindPhoneNumBinding;

import java.util.UUID;

/**
 * First step of a password change: the phone's SMS code, which the next step sends with the new
 * password. That step closes this one.
 */
public class ChangePasswordFirstStepActivity extends BaseLoginActivity {
    private ActivityBindPhoneNumBinding binding;

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone_num);
        binding.include.normalTitle.setText("修改密码");
        binding.btnLogin.setText("下一步");
        binding.etPhoneNum.setText(getIntent().getStringExtra("phone_num"));
        binding.tvGainCode.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both fields are read once and serve either button.
        String phoneNum = binding.etPhoneNum.getText().toString();
        String code = binding.etCode.getText().toString();
        switch (v.getId()) {
            case R.id.tv_gain_code:
                // An invalid number stops here, so no code request is made and the countdown view
                // is untouched.
                if (!RegexUtils.isMobileSimple(phoneNum)) {
                    ToastUtils.showShortToast(activity, "请输入正确手机号");
                    return;
                }
                getPhoneCode(binding.tvGainCode, phoneNum, "changePassword");
                break;
            case R.id.btn_login:
                if (!RegexUtils.isMobileSimple(phoneNum)) {
                    ToastUtils.showShortToast(activity, "请输入正确手机号");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(activity, "请输入验证码");
                } else {
                    Intent intent = new Intent(this, ChangePasswordActivity.class);
                    intent.putExtra("phone_num", phoneNum);
                    intent.putExtra("phone_code", code);
                    // Each tap of next makes a new UUID.
                    intent.putExtra("uuid", UUID.randomUUID().toString());
                    // type is 1 when the extra is missing.
                    intent.putExtra("type", getIntent().getIntExtra("type", 1));
                    startActivity(intent);
                }
                break;
        }
    }
}
