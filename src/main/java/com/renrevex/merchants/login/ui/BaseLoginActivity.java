/*
 * Shared base for the login screens. It routes the user after the splash screen and toggles
 * whether a password field is shown. It requests an SMS code, then locks the resend button for 60
 * seconds. It enables a button only while a field has text and starts a WeChat sign-in. Two pieces
 * of per-activity state back these: the visibility flag and the running resend timer, which
 * onDestroy cancels.
 */
package com.renrevex.merchants.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.pay.wx.Constants;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class BaseLoginActivity extends BaseActivity {
    /**
     * One flag per activity, so every field passed to is_visible shares the same shown/hidden
     * state.
     */
    private boolean is_pas_visible;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A missing first_install key means a first launch, which goes to the guide. Otherwise a
     * stored token picks HomeActivity and its absence picks LoginActivity. The current screen is
     * always finished.
     */
    public void openNextActivity() {
        if (Hawk.get("first_install") == null) {
            startActivity(new Intent(this, GuidePageActivity.class));
        } else {
            if (UserDataHelper.isLogin()) {
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        }
        finish();
    }

    /**
     * 密码是否可以见
     */
    protected void is_visible(EditText editText, ImageView ivPasVisible) {
        if (!is_pas_visible) {
            // A null transformation shows the text as typed.
            editText.setTransformationMethod(null);
            ivPasVisible.setImageResource(R.mipmap.pas_visible);
            is_pas_visible = true;
        } else {
            editText.setTransformationMethod(new PasswordTransformationMethod());
            ivPasVisible.setImageResource(R.mipmap.pas_invisible);
            is_pas_visible = false;
        }
    }

    /**
     * 获取手机验证码
     */
    public void getPhoneCode(TextView tvGainCode, String phone,String msgType) {
        // The request starts from the map PhoneModelUtils.getMap returns for this activity, then
        // adds the phone and the code's purpose, such as "bindphone".
        Map<String, Object> map = PhoneModelUtils.getMap(this);
        map.put("phone", phone);
        map.put("msgType", msgType);
        HttpManager.getInstance().getApi(HttpClientApi.class)
                .getPhoneCode(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(this))
                .subscribe(new BaseDataSubscriber(httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String data) {
                        Log.i("register", "register===" + data);

                        JSONObject response = (JSONObject) JSON.parse(data);
                        String errorCode = response.getString("errorCode");
                        String errorMsg = response.getString("errorMsg");

                        // Only errorCode "0" starts the resend lockout. Any other code shows the
                        // server's errorMsg.
                        if (errorCode.equals("0")) {
                            countDown(tvGainCode);
                        } else {
                            ToastUtils.showShortToast(activity, errorMsg);
                        }
                    }
                });
    }

    /**
     * 验证计时
     */
    public void countDown(TextView tvGainCode) {
        // The timer runs for 60000 ms and ticks every 1000 ms. The seconds shown use integer
        // division, so 59500 ms left shows "59s后重发". The button stays disabled until onFinish
        // turns it back on.
        timer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                tvGainCode.setText(seconds + "s后重发");
                setGainCodeEnalbe(false, tvGainCode);

            }

            public void onFinish() {
                timer.cancel();
                // The field is cleared so that onDestroy does not cancel a timer that has already
                // finished.
                timer = null;
                tvGainCode.setText("获取验证码");
                setGainCodeEnalbe(true, tvGainCode);

            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the views of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 验证码获取 是否可以点击
     */
    private void setGainCodeEnalbe(boolean enable, TextView view) {
        // White text when tappable, grey when locked.
        view.setTextColor(Color.parseColor(enable ? "#ffffff" : "#cfcfcf"));
        view.setEnabled(enable);
    }

    /**
     * 是否可以登录监听
     */
    protected void editChangeListen(EditText editText, Button button) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only while the field holds at least one character.
                if (s.length() > 0) {
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    protected void WXLogin(){
        // The app is registered under Constants.APP_ID before the installed check and the auth
        // request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constants.APP_ID);

        if (!api.isWXAppInstalled()) {
            ToastUtils.showShortToast(this,"您的设备未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // The request asks for user-info scope, and the fixed state "wx_cc" is sent along with
            // it.
            req.scope = "snsapi_userinfo";
            req.state = "wx_cc";
            api.sendReq(req);
        }
    }
}
