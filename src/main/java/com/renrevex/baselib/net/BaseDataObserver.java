package com.renrevex.baselib.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * The lifecycle callbacks do nothing. Subclasses get each item through onDataNext.
 */
public abstract class BaseDataObserver<T> implements Observer<T> {



    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {

        // Only String items are checked. A 63010000 code is posted to EventBus as a boxed Integer
        // before onDataNext runs.
        if ( t instanceof String) {
            JSONObject jsonObject = (JSONObject) JSON.parse(t.toString());
            String  errorcode = jsonObject.getString("errorCode");
            if (errorcode != null && errorcode.contains("63010000")) {
                EventBus.getDefault().post(63010000);
            }
        }

        onDataNext(t);

    }

    public abstract void onDataNext(T t);

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}
