package com.renrevex.merchants.home.bean;

/**
 * A coupon the cart's goods can claim: couponPriceYUAN off from fullPriceYUAN up.
 */
public class CouponListBean {
    public int couponId;
    public String couponName;
    public String couponPriceYUAN;
    public String fullPriceYUAN;
}
