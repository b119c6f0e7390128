package com.renrevex.baselib.handler.httperrorhandler;

/**
 * What a screen does when a request fails.
 */
public interface HttpErrorHandler<T> {
    void onHttpException(Throwable e);

    void onHttpError(T error);
}
