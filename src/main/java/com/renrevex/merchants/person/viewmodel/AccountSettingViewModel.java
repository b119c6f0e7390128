/*
 * Backs the account settings screen: when created it fills in the title, app version and cache
 * size, and it routes taps on the settings rows by view id. A tap either opens another screen or
 * web page, clears caches in place, or starts the logout request. The logout response decides
 * whether local login state is cleared and the screen closed.
 */
package com.renrevex.merchants.person.viewmodel;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.common.utils.CacheUtil;
import com.renrevex.baselib.common.utils.RxUtil;
import com.renrevex.baselib.common.utils.ToastUtils;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.net.BaseDataSubscriber;
import com.renrevex.baselib.net.HttpManager;
import com.renrevex.merchants.R;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.login.HttpClientApi;
import com.renrevex.merchants.login.helper.UserDataHelper;
import com.renrevex.merchants.person.ui.AccountSettingActivity;
import com.renrevex.merchants.person.ui.FeedBackActivity;
import com.renrevex.merchants.person.ui.SafeCenterActivity;
import com.renrevex.merchants.webview.utils.PhoneModelUtils;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

public class AccountSettingViewModel extends BaseObservable {
    private AccountSettingActivity activity;

    /**
     * initData runs from the constructor and writes straight into activity.binding, so the
     * activity must set up its binding before it creates this view model.
     */
    public AccountSettingViewModel(AccountSettingActivity context) {
        this.activity = context;
        initData();
    }

    private void initData() {
        activity.binding.include.normalTitle.setText("账户设置");
        activity.binding.tvVersion.setText(PhoneModelUtils.getVersion(activity));

        activity.binding.tvClearCatch.setText(CacheUtil.getTotalCacheSize(activity));
    }

    /**
     * Handles taps from the settings layout by view id; any id not listed falls to default and
     * does nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_safe_center:
                activity.startActivity(new Intent(activity, SafeCenterActivity.class));
                break;
            case R.id.rl_user_protocol://用户协议
                IntentUtils.startWebView(activity, "https://applet.merchant.example/h5/index.html#/useragreement", "用户协议");
                break;
            case R.id.rl_user_privacy://隐私政策
                IntentUtils.startWebView(activity, "https://applet.merchant.example/h5/index.html#/privacypolicy", "隐私政策");
                break;
            case R.id.rl_reback://意见反馈
                activity.startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case R.id.rl_clear_catch://清除缓存
                // Besides the files removed by CacheUtil, the "adUrl" entry in Hawk is cleared.
                // The size label is then set to "0K" rather than measured again.
                Hawk.put("adUrl", null);
                CacheUtil.clearAllCache(activity);
                ToastUtils.showShortToast(activity, "清除缓存成功");
                activity.binding.tvClearCatch.setText("0K");
                break;
            case R.id.bt_logout:
                loginOut();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the device parameter map from PhoneModelUtils to the logout endpoint. The loading
     * indicator shown here is hidden when a response arrives, before its code is read.
     */
    private void loginOut() {
        LoadingUtil.showLoading(activity);
        Map<String, Object> map = PhoneModelUtils.getMap(activity);
        HttpClientApi httpClientApi = HttpManager.getInstance().getApi(HttpClientApi.class);
        httpClientApi.loginOut(map)
                .compose(RxUtil.bindLifecycleAndApplySchedulers(activity))
                .subscribe(new BaseDataSubscriber(activity.httpErrorHandlerImp) {
                    @Override
                    public void onDataNext(String result) {
                        Log.i("feed", "feedback==" + result);
                        LoadingUtil.hideLoading(activity);
                        JSONObject object = (JSONObject) JSON.parse(result);
                        String code = object.getString("errorCode");
                        String message = object.getString("errorMsg");
                        // errorCode "0" means success: local user data is cleared through
                        // UserDataHelper.logOut and the settings screen finishes. Any other code
                        // only shows errorMsg as a toast.
                        if (code.equals("0")) {
                            UserDataHelper.logOut();
                            activity.finish();
                        } else {
                            ToastUtils.showShortToast(activity, message);
                        }
                    }
                });
    }
}
