/*
 * Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push), a push service that is not
 * rebuilt here: the callback the app passes to it.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
