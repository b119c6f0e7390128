/*
 * Final step of changing a password. The phone number, SMS code and uuid arrive as intent extras,
 * and the user types a new password of at most 30 characters. changePas receives these values. On
 * errorCode "0", type 1 closes this screen and the earlier first-step screen, while any other type
 * logs the user out through UserDataHelper.
 */
package com.renrevex.merchants.login.ui;

import android.text.InputFilter;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.base.AppManager;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.databinding.ActivityChangePasswordBinding;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;

import java.util.Map;

public class ChangePasswordActivity extends BaseLoginActivity{

    private ActivityChangePasswordBinding binding;
    private boolean is_pas_visible;
    private String password;
    private String phoneNum,phoneCode,uuid;
    private int type;//1: close the password screens after success, otherwise log out

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);

        binding.include.normalTitle.setText("修改密码");

        binding.etNewPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});

        // The submit button stays disabled until the new-password field has text.
        editChangeListen(binding.etNewPassword,binding.btnLogin);


        phoneNum = getIntent().getStringExtra("phone_num");
        phoneCode = getIntent().getStringExtra("phone_code");
        uuid = getIntent().getStringExtra("uuid");
        // Without a "type" extra the default is 1, so success just closes the password screens.
        type = getIntent().getIntExtra("type",1);

        binding.ivPasVisible.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_pas_visible:
                // is_visible toggles the flag kept in BaseLoginActivity, not the field declared in
                // this class.
                is_visible(binding.etNewPassword,binding.ivPasVisible);
                break;
            case R.id.btn_login:
                password = binding.etNewPassword.getText().toString();
                submitDta();
                break;
        }
    }

    private void submitDta(){
        Map<String, Object> map = PhoneModelUtils.getMap(this);
        // The SMS code is sent under the key "captcha", together with the uuid from the intent.
        map.put("phone", phoneNum);
        map.put("password",password);
        map.put("captcha", phoneCode);
        map.put("uuid",uuid);
        HttpManager.getInstance().getApi(HttpClientApi.class)
                .changePas(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber<String>(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("change", "change===" + data);

                        JSONObject response = (JSONObject) JSON.parse(data);
                        String errorCode = response.getString("errorCode");
                        String errorMsg = response.getString("errorMsg");

                        if (errorCode.equals("0")) {
                            ToastUtils.showShortToast(ChangePasswordActivity.this,"修改成功");
                            if (type == 1){
                                finish();
                                // AppManager also closes ChangePasswordFirstStepActivity, so Back
                                // does not land on the earlier step.
                                AppManager.getInstance().finishActivity(ChangePasswordFirstStepActivity.class);
                            }else {
                                // logOut wipes the stored session and opens LoginActivity, so the
                                // user signs in again with the new password.
                                UserDataHelper.logOut();
                            }
                        } else {
                            ToastUtils.showShortToast(ChangePasswordActivity.this, errorMsg);
                        }
                    }
                });
    }

}
