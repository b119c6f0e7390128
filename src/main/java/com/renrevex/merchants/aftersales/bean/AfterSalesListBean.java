package com.renrevex.merchants.aftersales.bean;

import java.util.List;

/**
 * An after-sales request: aftersaleType 1 refund, 2 return, other compensation; reaminTime the
 * time left for the platform, in ms.
 */
public class AfterSalesListBean {
    public String aftersaleNo;
    public int aftersaleType;
    public int status;
    public String statusName;
    public String createTime;
    public long reaminTime;
    public List<SaleGoodsInfoVO> aftersaleChildVOList;

    public static class SaleGoodsInfoVO {
        public int num;
        public String returnMoneyTotalYUAN;
        public GoodsInfoVO goodsInfoVO;
    }

    public static class GoodsInfoVO {
        public String goodsName;
        public String goodsLogo;
        public String priceYUAN;
        public int selfSup;
        public int selfWarehouse;
        public int texe;
    }
}
