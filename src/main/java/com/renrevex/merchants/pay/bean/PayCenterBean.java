package com.renrevex.merchants.pay.bean;

import java.io.Serializable;

/**
 * An order waiting for payment: amounts in fen (totalPrice) and yuan text, lastTime the payment
 * deadline in ms.
 */
public class PayCenterBean implements Serializable {
    public int orderId;
    public String orderNo;
    public String totalPriceYUAN;
    public long totalPrice;
    public long lastTime;
}
