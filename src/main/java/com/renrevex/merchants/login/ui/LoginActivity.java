/*
 * Posts the phone and password with the base map from PhoneModelUtils to the login API. On
 * errorCode "0" the user is saved through UserDataHelper and HomeActivity replaces this screen;
 * any other code shows errorMsg as a toast. The busy dialog is shown before the request and
 * dismissed on both data and error. The password field and the button go to editChangeListen, and
 * the eye icon calls is_visible.
 */
package com.renrevex.merchants.login.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.common.utils.KeyboardUtils;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.net.BaseDataObserver;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.Map;
import java.util.UUID;

/**
 * Log-in with phone and password; the code log-in opens above it and comes back here.
 */
public class LoginActivity extends BaseLoginActivity {
    private EditText etPhoneNum, etPassword;
    private ImageView ivPasVisible;

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.activity_username_login);
        ((TextView) findViewById(R.id.normal_title)).setText("登录");
        etPhoneNum = findViewById(R.id.et_phone_num);
        etPassword = findViewById(R.id.et_password);
        ivPasVisible = findViewById(R.id.iv_pas_visible);
        Button btnLogin = findViewById(R.id.btn_login);
        editChangeListen(etPassword, btnLogin);
        ivPasVisible.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        findViewById(R.id.tv_code_login).setOnClickListener(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // the code log-in went on to home: back from home leaves the app
        if (UserDataHelper.isLogin()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pas_visible:
                is_visible(etPassword, ivPasVisible);
                break;
            case R.id.btn_login:
                // The keyboard is hidden before the busy dialog appears.
                KeyboardUtils.hideSoftInput(activity);
                login();
                break;
            case R.id.tv_code_login:
                startActivity(new Intent(this, VerificationCodeLoginActivity.class));
                break;
        }
    }

    private void login() {
        dialogHandlerImp.showDialog();
        // The phone is read before the request, so the same string is saved on success even if the
        // field changes meanwhile.
        String phone = etPhoneNum.getText().toString();
        Map<String, Object> map = PhoneModelUtils.getMap(this);
        map.put("phone", phone);
        map.put("password", etPassword.getText().toString());
        map.put("captcha", "");
        // Each attempt sends a new UUID.
        map.put("uuid", UUID.randomUUID());
        map.put("loginTypeApp", "1");
        HttpManager.getInstance().getApi(HttpClientApi.class)
                .login(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataObserver<String>() {
                    @Override
                    public void onDataNext(String value) {
                        dialogHandlerImp.dismissDialog();
                        JSONObject dataRoot = (JSONObject) JSON.parse(value);
                        // errorCode is compared as a string; "0" is success.
                        if (dataRoot.getString("errorCode").equals("0")) {
                            UserDataHelper.saveUserData(dataRoot, phone);
                            // HomeActivity starts before finish, so this screen leaves the back
                            // stack once home is shown.
                            startActivity(new Intent(activity, HomeActivity.class));
                            finish();
                        } else {
                            ToastUtils.showShortToast(activity, dataRoot.getString("errorMsg"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the dialog is dismissed; this observer shows no message.
                        dialogHandlerImp.dismissDialog();
                    }
                });
    }
}
