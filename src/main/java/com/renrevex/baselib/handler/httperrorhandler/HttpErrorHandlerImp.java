/*
 * Turns request failures into short toast messages: connectivity is checked first, then the
 * exception's text and type are matched in a fixed order. onHttpError ignores its argument.
 */
package com.renrevex.baselib.handler.httperrorhandler;

import android.content.Context;
import android.util.Log;

import com.renrevex.baselib.common.utils.NetworkUtils;
import com.renrevex.baselib.common.utils.ToastUtils;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * http请求异常处理
 */

public class HttpErrorHandlerImp<T> implements HttpErrorHandler<T> {

    private Context context;
    public HttpErrorHandlerImp(Context context){
        this.context=context;
    }

    @Override
    public void onHttpException(Throwable e) {
        e.printStackTrace();
        // Being offline wins over every other case, so a timeout while disconnected still shows
        // the network message.
        if(!NetworkUtils.isConnected(context)){
            ToastUtils.showShortToast(context,"请检查网络连接并重试");
            return;
        }
        Log.e("httpError","onHttpException: "+e+" - "+e.getMessage());
        // The text checks run before the type checks, so their order matters: a Retrofit
        // HttpException for status 500 has the code in its message and takes the "500" branch, not
        // the generic network message.
        if(e.toString().contains("timeout")){
            ToastUtils.showShortToast(context,"请求超时");
        }else if(e.toString().contains("500")){
            ToastUtils.showShortToast(context,"请求异常"+e.toString());
        } else if (e instanceof HttpException) {
            ToastUtils.showShortToast(context,"请检查网络连接并重试");
        } else if (e instanceof IOException) {
            ToastUtils.showShortToast(context,"请检查网络连接并重试");
        } else {
            Log.e("httpError","onHttpException: "+e+" - "+e.getMessage());
            ToastUtils.showShortToast(context,e.getMessage());
        }
    }

    @Override
    public void onHttpError(T error) {
    }
}
