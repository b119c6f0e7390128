package com.renrevex.merchants.login;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's API: each call posts the map, which starts from PhoneModelUtils.getMap, as
 * form-encoded fields and returns the raw {errorCode, errorMsg, data} body as a String.
 */
public interface HttpClientApi {
    /**
     * 启动广告
     */
    @FormUrlEncoded
    @POST("login/advert")
    Observable<String> advert(@FieldMap Map<String, Object> params);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("login/getPhoneCode")
    Observable<String> getPhoneCode(@FieldMap Map<String, Object> params);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login/login")
    Observable<String> login(@FieldMap Map<String, Object> params);

    /**
     * 微信登录后绑定手机号
     */
    @FormUrlEncoded
    @POST("login/bindPhone")
    Observable<String> bindPhone(@FieldMap Map<String, Object> params);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("login/changePas")
    Observable<String> changePas(@FieldMap Map<String, Object> params);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("login/loginOut")
    Observable<String> loginOut(@FieldMap Map<String, Object> params);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("login/unsubscribe")
    Observable<String> unsubscribe(@FieldMap Map<String, Object> params);

    /**
     * 解除微信绑定
     */
    @FormUrlEncoded
    @POST("login/unbindWX")
    Observable<String> unbindWX(@FieldMap Map<String, Object> params);

    /**
     * 省市区数据
     */
    @FormUrlEncoded
    @POST("home/cityData")
    Observable<String> cityData(@FieldMap Map<String, Object> params);

    /**
     * 猜你喜欢
     */
    @FormUrlEncoded
    @POST("home/recommend")
    Observable<String> recommend(@FieldMap Map<String, Object> params);

    /**
     * 首页模板
     */
    @FormUrlEncoded
    @POST("home/homeTemplate")
    Observable<String> homeTemplate(@FieldMap Map<String, Object> params);

    /**
     * 个人中心轮播图
     */
    @FormUrlEncoded
    @POST("home/personBanner")
    Observable<String> personBanner(@FieldMap Map<String, Object> params);

    /**
     * 购物车列表
     */
    @FormUrlEncoded
    @POST("cart/cartList")
    Observable<String> cartList(@FieldMap Map<String, Object> params);

    /**
     * 修改购物车数量
     */
    @FormUrlEncoded
    @POST("cart/updateCartNum")
    Observable<String> updateCartNum(@FieldMap Map<String, Object> params);

    /**
     * 删除购物车商品
     */
    @FormUrlEncoded
    @POST("cart/cartDelete")
    Observable<String> cartDelete(@FieldMap Map<String, Object> params);

    /**
     * 清空失效商品
     */
    @FormUrlEncoded
    @POST("cart/clearInvalidCart")
    Observable<String> clearInvalidCart(@FieldMap Map<String, Object> params);

    /**
     * 购物车商品移入收藏
     */
    @FormUrlEncoded
    @POST("cart/cartAddCollect")
    Observable<String> cartAddCollect(@FieldMap Map<String, Object> params);

    /**
     * 可领取的优惠券
     */
    @FormUrlEncoded
    @POST("cart/couponList")
    Observable<String> couponList(@FieldMap Map<String, Object> params);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("cart/receiveCoupon")
    Observable<String> receiveCoupon(@FieldMap Map<String, Object> params);

    /**
     * 各状态订单数
     */
    @FormUrlEncoded
    @POST("order/orderCount")
    Observable<String> orderCount(@FieldMap Map<String, Object> params);

    /**
     * 删除订单
     */
    @FormUrlEncoded
    @POST("order/orderDelete")
    Observable<String> orderDelete(@FieldMap Map<String, Object> params);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("order/orderCancel")
    Observable<String> orderCancel(@FieldMap Map<String, Object> params);

    /**
     * 确认收货
     */
    @FormUrlEncoded
    @POST("order/orderConfirmReceipt")
    Observable<String> orderConfirmReceipt(@FieldMap Map<String, Object> params);

    /**
     * 物流轨迹
     */
    @FormUrlEncoded
    @POST("order/logisticsMsg")
    Observable<String> logisticsMsg(@FieldMap Map<String, Object> params);

    /**
     * 可选优惠
     */
    @FormUrlEncoded
    @POST("order/promotionList")
    Observable<String> promotionList(@FieldMap Map<String, Object> params);

    /**
     * 订单预览价格
     */
    @FormUrlEncoded
    @POST("order/prepareOrder")
    Observable<String> prepareOrder(@FieldMap Map<String, Object> params);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("order/submitOrder")
    Observable<String> submitOrder(@FieldMap Map<String, Object> params);

    /**
     * 订单列表
     */
    @FormUrlEncoded
    @POST("order/orderList")
    Observable<String> orderList(@FieldMap Map<String, Object> params);

    /**
     * 再次购买
     */
    @FormUrlEncoded
    @POST("order/buyAgain")
    Observable<String> buyAgain(@FieldMap Map<String, Object> params);

    /**
     * 订单物流列表
     */
    @FormUrlEncoded
    @POST("order/orderLogistics")
    Observable<String> orderLogistics(@FieldMap Map<String, Object> params);

    /**
     * 线下支付收款账户
     */
    @FormUrlEncoded
    @POST("pay/payAccountList")
    Observable<String> payAccountList(@FieldMap Map<String, Object> params);

    /**
     * 支付
     */
    @FormUrlEncoded
    @POST("pay/payDo")
    Observable<String> payDo(@FieldMap Map<String, Object> params);

    /**
     * 用户信息
     */
    @FormUrlEncoded
    @POST("user/userInfo")
    Observable<String> userInfo(@FieldMap Map<String, Object> params);

    /**
     * 我的优惠券
     */
    @FormUrlEncoded
    @POST("user/getCouponList")
    Observable<String> getCouponList(@FieldMap Map<String, Object> params);

    /**
     * 收益列表
     */
    @FormUrlEncoded
    @POST("user/incomeList")
    Observable<String> incomeList(@FieldMap Map<String, Object> params);

    /**
     * 账户余额
     */
    @FormUrlEncoded
    @POST("user/accountMoney")
    Observable<String> accountMoney(@FieldMap Map<String, Object> params);

    /**
     * 提现明细
     */
    @FormUrlEncoded
    @POST("user/withDrawList")
    Observable<String> withDrawList(@FieldMap Map<String, Object> params);

    /**
     * 收货地址列表
     */
    @FormUrlEncoded
    @POST("user/queryUserAddress")
    Observable<String> queryUserAddress(@FieldMap Map<String, Object> params);

    /**
     * 设为默认地址
     */
    @FormUrlEncoded
    @POST("user/setDefaultAddress")
    Observable<String> setDefaultAddress(@FieldMap Map<String, Object> params);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("user/deleteAddress")
    Observable<String> deleteAddress(@FieldMap Map<String, Object> params);

    /**
     * 浏览记录
     */
    @FormUrlEncoded
    @POST("user/browsingHistory")
    Observable<String> browsingHistory(@FieldMap Map<String, Object> params);

    /**
     * 删除浏览记录
     */
    @FormUrlEncoded
    @POST("user/deleteBrowsingHistory")
    Observable<String> deleteBrowsingHistory(@FieldMap Map<String, Object> params);

    /**
     * 收藏列表
     */
    @FormUrlEncoded
    @POST("user/collectList")
    Observable<String> collectList(@FieldMap Map<String, Object> params);

    /**
     * 删除收藏
     */
    @FormUrlEncoded
    @POST("user/deleteCollectList")
    Observable<String> deleteCollectList(@FieldMap Map<String, Object> params);

    /**
     * 热卖分类标题
     */
    @FormUrlEncoded
    @POST("classify/hotCateTitle")
    Observable<String> hotCateTitle(@FieldMap Map<String, Object> params);

    /**
     * 热卖分类商品
     */
    @FormUrlEncoded
    @POST("classify/hotCateGoods")
    Observable<String> hotCateGoods(@FieldMap Map<String, Object> params);

    /**
     * 品牌详情
     */
    @FormUrlEncoded
    @POST("classify/brandDetail")
    Observable<String> brandDetail(@FieldMap Map<String, Object> params);
}
