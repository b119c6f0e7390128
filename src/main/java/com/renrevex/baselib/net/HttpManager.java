/*
 * Builds one shared OkHttp client and one Retrofit instance the first time getInstance runs, and
 * creates service proxies from them. The client runs each interceptor from Interceptors and
 * retries on connection failure. Retrofit parses bodies with the fastjson converters and returns
 * RxJava 3 types. getHttpService returns the same instance but never creates it, so it gives null
 * until getInstance has run.
 */
package com.renrevex.baselib.net;

import com.renrevex.baselib.net.constant.ApiConstant;
import com.renrevex.baselib.net.network.FastJsonConverterFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class HttpManager {
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private static Class<?> clientApi;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static HttpManager getInstance() {
        if (httpService == null) {
            synchronized (HttpManager.class) {
                if (httpService == null) {
                    httpService = new HttpManager();
                }
            }
        }
        return httpService;
    }

    private HttpManager() {

        Interceptors interceptors = new Interceptors();

        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Interceptors run in the order they are added, so the order of getInterceptors is the
        // order each request passes through.
        for (Interceptor interceptor : interceptors.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }

        okHttpClient = builder
                .retryOnConnectionFailure(true)
                .build();
        // Relative paths in service interfaces resolve against ApiConstant.BASE_URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConstant.BASE_URL)//设置自己的服务器地址
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())//添加指定rxJava版本
                .client(okHttpClient)
                .build();

    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * className must be a service interface; the result is typed by it, so calls can be chained.
     */
    public <S> S getApi(Class<S> className) {
        // Retrofit throws IllegalArgumentException when className is not an interface.
        return retrofit.create(className);
    }

    private static volatile HttpManager httpService;

    public static HttpManager getHttpService() {
        return httpService;
    }

}
