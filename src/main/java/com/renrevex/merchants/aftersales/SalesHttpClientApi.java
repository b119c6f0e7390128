/*
 * Retrofit interface for the after-sale endpoints. Each method posts its map as form-encoded
 * fields to a path under aftersale/ and emits the raw response body as a String through an RxJava
 * Observable, leaving parsing to the caller.
 */
package com.renrevex.merchants.aftersales;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Calls are lazy: a request is only sent when the returned Observable is subscribed, and each
 * subscription sends it again.
 */
public interface SalesHttpClientApi {
    /**
     * 售后列表
     */
    @FormUrlEncoded
    @POST("aftersale/page")
    Observable<String> salesList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("aftersale/canApplyList")
    Observable<String> canApplyList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("aftersale/reasonList")
    Observable<String> reasonList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("aftersale/compensate")
    Observable<String> applyCompensate(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("aftersale/returnMoney")
    Observable<String> returnMoney(@FieldMap Map<String, Object> params);
    /**
     * 售后详情
     */
    @FormUrlEncoded
    @POST("aftersale/detail")
    Observable<String> salesDetail(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("aftersale/selectExpressList")
    Observable<String> expressList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("aftersale/insertLogistics")
    Observable<String> insertLogistics(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("aftersale/returnGoodsMoney")
    Observable<String> returnGoodsMoney(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("aftersale/cancel")
    Observable<String> cancelApply(@FieldMap Map<String, Object> params);

    /**
     * The server path is calculatePrice even though the method name is spelled caculatePrice, so
     * callers must use the method name as written.
     */
    @FormUrlEncoded
    @POST("aftersale/calculatePrice")
    Observable<String> caculatePrice(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("aftersale/insertLogisticsInfo")
    Observable<String> insertLogisticsInfo(@FieldMap Map<String, Object> params);

}
