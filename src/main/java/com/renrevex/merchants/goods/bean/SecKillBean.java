package com.renrevex.merchants.goods.bean;

/**
 * A flash-sale goods; soldOutPercent is the sold share, 0 to 100.
 */
public class SecKillBean {
    public int goodsId;
    public String goodsName;
    public String goodsPicUrl;
    public String secKillPriceYUAN;
    public String originPriceYUAN;
    public String soldOutPercent;
    public int remainNum;
}
