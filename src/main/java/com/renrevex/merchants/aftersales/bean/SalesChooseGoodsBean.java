package com.renrevex.merchants.aftersales.bean;

/**
 * An order line for an after-sales request: selectable while saleStatus is 0 (not in after-sales)
 * and aftersaleRemainNumber is above 0.
 */
public class SalesChooseGoodsBean {
    public String goodsName;
    public String skuMainPicUrl;
    public String specifications;
    public String platformGoodsUnitPriceYUAN;
    public String orderChildStatusName;
    public int buyNumber;
    public int saleStatus;
    public int aftersaleRemainNumber;
    public boolean is_check;
}
