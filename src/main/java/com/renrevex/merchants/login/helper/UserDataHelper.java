/*
 * Manages the local login session. It saves the phone number and token after login, links push
 * messages to that phone number, and tears everything down on logout. Login state is read only
 * from the stored "token" value. Clearing wipes the caches and both key-value stores, then puts
 * back a few flags before it opens the login screen.
 */
package com.renrevex.merchants.login.helper;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.renrevex.baselib.base.BaseApplication;
import com.renrevex.baselib.common.utils.CacheUtil;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.merchants.chat.manager.ChatInitManager;
import com.renrevex.merchants.goods.utils.IntentUtils;
import com.renrevex.merchants.login.ui.LoginActivity;
import com.orhanobut.hawk.Hawk;

public class UserDataHelper {
    /**
     * The token is the response's "data" field. The push account is bound even when response is
     * null, and the result is always true.
     */
    public static boolean saveUserData(JSONObject response,String phoneNum) {
        if(response != null){
            SpUtil.saveOrUpdate("CURRENT_PHONE_NUM", phoneNum);
            SpUtil.saveOrUpdate("token", response.getString("data"));
        }
        bindPushAccount();
        return true;
    }

    private static void bindPushAccount() {
        // The account name is read back from SpUtil, so this only binds the new number when
        // saveUserData has stored it first.
        PushServiceFactory.getCloudPushService().bindAccount(SpUtil.find("CURRENT_PHONE_NUM"), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("home", "bind account success" + s);
            }
            @Override
            public void onFailed(String s, String s1) {
                Log.i("home", "bind account fail" + s1);
            }
        });
    }
    private static void unBindPushAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Log.i("home", "unbind account success" + s);
            }
            @Override
            public void onFailed(String s, String s1) {
                Log.i("home", "unbind account fail" + s1);
            }
        });
    }
    public static void clearUserData(){
        // The device id is read before Hawk.deleteAll() and written back afterwards, so it
        // survives logout.
        String deviceId = Hawk.get("deviceId");
        unBindPushAccount();
        ChatInitManager.logout();
        CacheUtil.clearAllCache(BaseApplication.getContext());//清除缓存
        SpUtil.clearAll();
        Hawk.deleteAll();
        // Setting first_install to false, not null, makes BaseLoginActivity.openNextActivity skip
        // the guide page after logout.
        Hawk.put("first_install",false);
        Hawk.put("first_protocol",true);
        Hawk.put("deviceId", deviceId);
        IntentUtils.startActivity(BaseApplication.getContext(),LoginActivity.class);
    }

    public static void logOut() {
        clearUserData();
    }

    public static boolean isLogin(){
        String token = SpUtil.find("token");
        // An empty or absent token counts as logged out.
        return !TextUtils.isEmpty(token);
    }



}
