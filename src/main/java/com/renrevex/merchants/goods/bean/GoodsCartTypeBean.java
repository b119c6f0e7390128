package com.renrevex.merchants.goods.bean;

/**
 * A cart row. price and tax are in fen; status 0 buyable, 1 delisted, 2 sold out, 3 invalid;
 * texe 1 general trade, 2 bonded, 3 direct mail; is_fist marks the first buyable row of its group.
 * winbbGoodsBuyTypeBO is the goods and quantity sent on to coupons and the order.
 */
public class GoodsCartTypeBean {
    public int cartId;
    public String goodsName;
    public String goodsLogo;
    public String specifications;
    public int price;
    public int tax;
    public String priceYUAN;
    public int buyNum;
    public int status;
    public int texe;
    public int selfSup;
    public int selfWarehouse;
    public boolean is_fist;
    public boolean is_Check;
    public boolean is_item_all_check;
    public WinbbGoodsBuyTypeBO winbbGoodsBuyTypeBO;

    public static class WinbbGoodsBuyTypeBO {
        public int goodsId;
        public int buyNum;
    }
}
