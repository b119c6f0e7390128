/*
 * Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), a push service that is not
 * rebuilt here: it keeps the bound account on the device and reports success; no push arrives.
 */
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public final class PushServiceFactory {
    private static final LocalPushService SERVICE = new LocalPushService();

    private PushServiceFactory() {
    }

    public static void init(Context context) {
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }

    private static final class LocalPushService implements CloudPushService {
        private String account;

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            this.account = account;
            callback.onSuccess(account);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            String old = account;
            account = null;
            callback.onSuccess(old);
        }
    }
}
