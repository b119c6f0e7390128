package com.renrevex.merchants.order.bean;

import java.util.List;

/**
 * An order of the order list; orderInfoStatus takes the OrderStates values, lastTime is the
 * payment deadline in ms.
 */
public class OrderBean {
    public int id;
    public String orderNo;
    public String createTime;
    public int orderInfoStatus;
    public String statusGroupName;
    public long platformPayPrice;
    public String platformPayPriceYUAN;
    public long lastTime;
    public List<GoodsList> orderChildList;

    public static class GoodsList {
        public String goodsName;
        public String skuMainPicUrl;
        public String specifications;
        public int buyNumber;
        public String platformGoodsUnitPriceYUAN;
        public int saleStatus;
        public int selfSup;
        public int selfWarehouse;
        public int texe;
    }
}
