package com.renrevex.merchants.goods.bean;

/**
 * A row holder shared by several lists (tabs, couriers, payment accounts, promotions, price rows).
 */
public class GoodsBean {
    public int id;
    public String goodsName;
    public String goodsSubName;
    public String goodsType;
    public String accountNo;
    public boolean is_check;
}
