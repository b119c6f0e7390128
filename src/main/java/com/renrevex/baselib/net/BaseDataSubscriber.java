/*
 * Observes raw JSON strings from a request. An optional ProgressHandler gets loading start and
 * complete calls around the request. Each item's errorCode field is checked, and then the string
 * goes to subclasses through onDataNext. A failure ends the loading state, hides the current
 * activity's loading view and is passed to the HttpErrorHandler.
 */
package com.renrevex.baselib.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.baselib.base.AppManager;
import com.renrevex.baselib.common.widget.loading.LoadingUtil;
import com.renrevex.baselib.handler.httperrorhandler.HttpErrorHandler;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * 用于订阅后台返回数据的解析
 * 重载onNext 方法
 */

public abstract class BaseDataSubscriber<T>  implements Observer<String> {

    /**
     * Must not be null: both the null-item path and onError call it without a check.
     */
    HttpErrorHandler httpErrorHandler;

    public BaseDataSubscriber(HttpErrorHandler<T> httpErrorHandler){
        this.httpErrorHandler=httpErrorHandler;
    }

    public BaseDataSubscriber(HttpErrorHandler<T> httpErrorHandler, ProgressHandler progressHandler){
        this.httpErrorHandler=httpErrorHandler;
        this.progressHandler=progressHandler;
    }

    /**
     * Stays null when the one-argument constructor is used, so each use is null-checked.
     */
    ProgressHandler progressHandler;
    @Override
    public void onComplete() {
        if(progressHandler!=null) {
             progressHandler.loadingComplete();
        }

    }

    @Override
    public void onSubscribe(Disposable d) {
        if(progressHandler!=null) {
              progressHandler.loadingStart();
        }
    }

    @Override
    public void onNext(String t) {
        Log.e("StringT",t);
        // A null item is reported as an exception with an empty message, and onDataNext is
        // skipped.
        if(t==null) {
            httpErrorHandler.onHttpException(new Exception(""));
            return;
        }
        // t must be JSON object text for the cast to JSONObject to hold.
        JSONObject jsonObject = (JSONObject) JSON.parse(t);
        String  errorcode = jsonObject.getString("errorCode");
        // Any errorCode containing 63010000, e.g. "63010000", posts the boxed Integer 63010000 to
        // the default EventBus before onDataNext runs.
        if (errorcode != null && errorcode.contains("63010000")) {
            EventBus.getDefault().post(63010000);
        }

        onDataNext(t);
    }

    public abstract void onDataNext(String t);

    @Override
    public void onError(Throwable e) {
        Log.e("error",e+"-"+e.getMessage());
        if(progressHandler!=null) {
            // RxJava does not call onComplete after onError, so the loading state is also ended
            // here.
            progressHandler.loadingComplete();
        }

        LoadingUtil.hideLoading(AppManager.getInstance().currentActivity());
        e.printStackTrace();
        httpErrorHandler.onHttpException(e);
    }

}
