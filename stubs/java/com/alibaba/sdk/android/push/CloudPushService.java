/*
 * Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), a push service that is not
 * rebuilt here: binding the account the device receives pushes for.
 */
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
