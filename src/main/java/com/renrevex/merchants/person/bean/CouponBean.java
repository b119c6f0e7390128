package com.renrevex.merchants.person.bean;

/**
 * A coupon of the user: status 1 unused, 2 expired, 4 used; the amounts are yuan text.
 */
public class CouponBean {
    public String couponName;
    public String moneyYUAN;
    public String fullMoneyYUAN;
    public String startTime;
    public String endTime;
    public int status;
}
