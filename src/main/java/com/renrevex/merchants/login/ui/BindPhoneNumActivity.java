/*
 * Binds a phone number to an account after a WeChat sign-in that needs one. The "failToken" intent
 * extra is sent as "accessToken". The user asks for an SMS code with purpose "bindphone", then
 * submits the phone number and code. On errorCode "0" the session is saved through UserDataHelper
 * and the success screen replaces this one. A progress dialog covers the request and is dismissed
 * on both data and error.
 */
package com.renrevex.merchants.login.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.common.utils.RegexUtils;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.net.BaseDataObserver;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityBindPhoneNumBinding;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.Map;

public class BindPhoneNumActivity extends BaseLoginActivity {

    private ActivityBindPhoneNumBinding binding;
    private String phoneNum,code;
    private String wechatCode, failToken;


    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bind_phone_num);
        binding.include.normalTitle.setText("账号绑定");

        wechatCode = getIntent().getStringExtra("code");
        failToken = getIntent().getStringExtra("failToken");

        // This activity is the click listener for both views, and onClick routes on the view id.
        binding.tvGainCode.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_gain_code:
                phoneNum = binding.etPhoneNum.getText().toString();
                // The phone number is checked with RegexUtils.isMobileSimple before any code is
                // requested.
                if (!RegexUtils.isMobileSimple(phoneNum)) {
                    ToastUtils.showShortToast(activity,"请输入正确手机号");
                    return;
                }
                getPhoneCode(binding.tvGainCode, phoneNum,"bindphone");
                break;
            case R.id.btn_login:
                phoneNum = binding.etPhoneNum.getText().toString();
                code = binding.etCode.getText().toString();
                // The phone number is checked first, so an empty code is only reported once the
                // number passes.
                if (!RegexUtils.isMobileSimple(phoneNum)) {
                    ToastUtils.showShortToast(activity,"请输入正确手机号");
                    return;
                }else if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShortToast(activity,"请输入验证码");
                    return;
                } else {
                    bindPhone();
                }
                break;
        }
    }

    private void bindPhone() {
        dialogHandlerImp.showDialog();

        // Both fields are read again here, so the request always sends the text as it is at submit
        // time.
        phoneNum = binding.etPhoneNum.getText().toString();
        code = binding.etCode.getText().toString();

        Map<String, Object> map = PhoneModelUtils.getMap(this);
        map.put("phone", phoneNum);
        map.put("code", code);
        // The same "bindphone" purpose used when requesting the code.
        map.put("msgType", "bindphone");
        map.put("accessToken", failToken);
        HttpManager.getInstance().getApi(HttpClientApi.class)
                .bindPhone(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataObserver<String>() {
                    @Override
                    public void onDataNext(String data) {
                        dialogHandlerImp.dismissDialog();
                        JSONObject response = (JSONObject) JSON.parse(data);
                        String errorCode = response.getString("errorCode");
                        String errorMsg = response.getString("errorMsg");
                        // The response carries the session token, so only the result code is logged
                        Log.i("login", "login===" + errorCode);

                        if (errorCode.equals("0")) {
                            // The response's "data" field is stored as the session token, and the
                            // bind screen is finished so that Back cannot return to it.
                            UserDataHelper.saveUserData(response, phoneNum);
                            startActivity(new Intent(activity, BindPhoneNumSuccessActivity.class));
                            finish();
                        } else {
                            ToastUtils.showShortToast(activity, errorMsg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the dialog is dismissed here, so no error message is shown from
                        // this method.
                        dialogHandlerImp.dismissDialog();
                    }

                });

    }

}
