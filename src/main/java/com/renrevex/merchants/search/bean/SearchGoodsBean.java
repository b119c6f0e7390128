package com.renrevex.merchants.search.bean;

/**
 * A goods card; the flags secKill, fullcut, coupon and fullgive are 1 when the goods has that
 * promotion, sale 0 when delisted, remain 0 when sold out.
 */
public class SearchGoodsBean {
    public int goodsId;
    public String goodsName;
    public String priceYUAN;
    public String marketPriceYUAN;
    public String goodsLogo;
    public int secKill;
    public int fullcut;
    public int coupon;
    public int fullgive;
    public int sale;
    public int remain;
    public boolean is_check_visible;
    public boolean is_select;
    public GoodsBrandVO winbbCenterGoodsBrandVO;
    public GoodsInfoVO winbbCenterGoodsInfoVO;

    public static class GoodsBrandVO {
        public String brandName;
        public String brandLogo;
    }

    public static class GoodsInfoVO {
        public int goodsId;
        public String goodsName;
        public String priceYUAN;
        public String goodsLogo;
        public int sale;
        public int remain;
        public int secKill;
        public int fullcut;
        public int coupon;
        public int fullgive;
    }
}
