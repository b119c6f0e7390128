package com.renrevex.merchants.pay.bean;

/**
 * A goods line of the order preview (prepareOrder); fullGive marks a gift.
 */
public class PreOrderGoodsBean {
    public boolean fullGive;
    public String goodsName;
    public int selfSup;
    public int selfWarehouse;
    public int texe;
    public String priceYUAN;
    public String specifications;
    public int buyNum;
    public String skuLogo;
    public GoodsBuyTypeBO goodsBuyTypeBO;

    public static class GoodsBuyTypeBO {
        public int goodsId;
    }
}
