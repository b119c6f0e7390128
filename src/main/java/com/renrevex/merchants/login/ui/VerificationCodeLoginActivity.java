/*
 * Logs the user in with a phone number and SMS code. Two text watchers keep the buttons
 * consistent: requesting a code needs exactly 11 characters in the phone field, and logging in
 * also needs a non-empty code. A login tap is refused until the agreement box is checked; then
 * submitHttp posts the phone, code and a fresh UUID, saves the user data on errorCode "0" and
 * opens home. The other taps open registration, WeChat login or the two policy web pages, or close
 * this screen to return to username login.
 */
package com.renrevex.merchants.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.common.utils.KeyboardUtils;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.net.BaseDataObserver;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityLoginBinding;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.Map;
import java.util.UUID;

public class VerificationCodeLoginActivity extends BaseLoginActivity {
    private ActivityLoginBinding binding;
    private boolean is_check_protocol = false;
    private String phone_code_str;
    private String phone_num_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Every line below uses binding, so the layout has to be inflated before any listener is
        // attached.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.include.normalTitle.setText("登录");
        binding.tvRegister.setOnClickListener(this);
        binding.tvGainCode.setOnClickListener(this);
        binding.llUsernameLogin.setOnClickListener(this);
        binding.tvPrivacyProtol.setOnClickListener(this);
        binding.tvRegisterProtol.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.llWxLogin.setOnClickListener(this);
        binding.etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters is required. Example: 10 digits disables both buttons; 11
                // digits with an empty code enables only the code button.
                if (s.length() == 11) {
                    if (binding.etVerificationCode.getText().length() > 0) {
                        binding.btnLogin.setEnabled(true);
                    }
                    binding.tvGainCode.setEnabled(true);
                } else {
                    binding.btnLogin.setEnabled(false);
                    binding.tvGainCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Repeats the phone-length check from the other watcher, so login is enabled only
                // when both fields are valid, whichever field was edited last.
                if (s.length() > 0 && binding.etPhoneNum.getText().toString().length() == 11) {
                    binding.btnLogin.setEnabled(true);
                } else {
                    binding.btnLogin.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_gain_code://获取验证码
                // The number is read when the tap happens; getPhoneCode from the base class
                // receives the button and the purpose "login".
                phone_num_str = binding.etPhoneNum.getText().toString();
                getPhoneCode(binding.tvGainCode, phone_num_str, "login");
                break;

            case R.id.btn_login://登录提交
                KeyboardUtils.hideSoftInput(activity);
                // An unchecked agreement box shows a toast and sends nothing.
                if (binding.cbLoginProtocolTv.isChecked()) {
                    submitHttp();
                } else {
                    ToastUtils.showShortToast(this, "请勾选协议");
                }
                break;

            case R.id.tv_register://前往注册界面
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.ll_username_login:
                // Closes this screen instead of starting another one.
                finish();
                break;
            case R.id.ll_wx_login:
                WXLogin();
                break;
            case R.id.tv_privacy_protol:
                // Policy pages open in the app's web view with the given title.
                IntentUtils.startWebView(this, "https://applet.merchant.example/h5/index.html#/privacypolicy",
                        "隐私政策");
                break;
            case R.id.tv_register_protol:
                IntentUtils.startWebView(this, "https://applet.merchant.example/h5/index.html#/useragreement",
                        "用户协议");
                break;

        }

    }
    private void submitHttp() {
        // The dialog opened here is dismissed in both onDataNext and onError.
        dialogHandlerImp.showDialog();
        // Fields are read again at submit time because the user may edit them after requesting the
        // code.
        phone_num_str = binding.etPhoneNum.getText().toString();
        phone_code_str = binding.etVerificationCode.getText().toString();
        Map<String, Object> map = PhoneModelUtils.getMap(this);
        UUID uuid = UUID.randomUUID();
        map.put("phone", phone_num_str);
        // Code login sends an empty password; the SMS code travels as "captcha".
        map.put("password", "");
        map.put("captcha", phone_code_str);
        // A new random UUID is generated for every submit.
        map.put("uuid", uuid);
        map.put("loginTypeApp", "2");
        HttpManager.getInstance().getApi(HttpClientApi.class)
                .login(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataObserver<String>() {
                    @Override
                    public void onDataNext(String value) {
                        Log.i("login", "login===" + value);
                        dialogHandlerImp.dismissDialog();
                        JSONObject dataRoot = (JSONObject) JSON.parse(value);
                        String errorCode = dataRoot.getString("errorCode");
                        String errorMsg = dataRoot.getString("errorMsg");
                        if (errorCode.equals("0")) {
                            // Saves the returned user data together with the phone number typed at
                            // submit, then replaces this screen with home.
                            UserDataHelper.saveUserData(dataRoot, phone_num_str);
                            startMainActivity();
                        } else {
                            // The server's errorMsg is shown as is; the user stays on this screen.
                            ToastUtils.showShortToast(VerificationCodeLoginActivity.this, errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialogHandlerImp.dismissDialog();
                        // Apart from the base class's onError handling, a network failure is only
                        // logged.
                        Log.i("login", "login===" + e.toString());
                    }


                });
    }
    private void startMainActivity() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing keeps Back from home from returning to the login form.
        finish();
    }
}
