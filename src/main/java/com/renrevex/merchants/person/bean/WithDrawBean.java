package com.renrevex.merchants.person.bean;

/**
 * An income row of the earnings screen: the order it came from and the amount in yuan.
 */
public class WithDrawBean {
    public String goodsName;
    public String orderNo;
    public String time;
    public String moneyYUAN;
    public String picUrl;
}
