package com.renrevex.baselib.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

/**
 * Sets up what the screens use without setting up: Hawk, the toast library and push.
 */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
        ToastUtils.init(this);
        PushServiceFactory.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
