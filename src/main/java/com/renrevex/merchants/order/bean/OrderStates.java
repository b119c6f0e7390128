package com.renrevex.merchants.order.bean;

/**
 * The values of OrderBean.orderInfoStatus.
 */
public class OrderStates {
    /** 待付款 */
    public static final int TO_PAY = 10;
    /** 待确认付款 */
    public static final int TO_CONFIRM = 11;
    /** 线下付款待审核 */
    public static final int OFFLINE_TO_PAY = 12;
    /** 线下付款审核不通过 */
    public static final int Not_pass = 13;
    /** 已取消 */
    public static final int CANCEL = 20;
    /** 已退款 */
    public static final int Refund_Complete = 21;
    /** 待发货 */
    public static final int TO_DELIVER = 30;
    /** 清关中 */
    public static final int CUSTOM_TO_DEAL = 31;
    /** 供应商待确认 */
    public static final int PROVIDER_TO_CONFIRM = 32;
    /** 待收货 */
    public static final int TO_GET = 40;
    /** 部分发货 */
    public static final int Part_DELIVER = 41;
    /** 已签收 */
    public static final int SIGNED = 50;
    /** 已完成 */
    public static final int DONE = 60;
}
