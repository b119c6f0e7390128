package com.renrevex.baselib.net;

import android.util.Log;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The OkHttp interceptors of the shared client: each request is logged with its answer's status.
 */
class Interceptors {

    List<Interceptor> getInterceptors() {
        return Collections.singletonList(chain -> {
            Response response = chain.proceed(chain.request());
            Log.i("http", chain.request().url() + " -> " + response.code());
            return response;
        });
    }
}
