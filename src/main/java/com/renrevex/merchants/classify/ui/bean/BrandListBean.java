/*
 * Public-field data holder for brand and category display values, ids, a type and a check flag,
 * plus a list of Goods entries that each carry a logo, a goods id and two integer flags.
 */
package com.renrevex.merchants.classify.ui.bean;

import java.util.List;

/**
 *
 * 功能描述 品牌详情接口数据
 */

public class BrandListBean {

    public String brandLogo;
    public  String brandName;
    public  String brandPicture;
    public  String cateBrandtitle;
    public  String cateTwoName;
    public String catePicture;
    public String cateLogo;
    public  boolean is_check;
    public int id;
    public int cateId;
    public int type;

    public  List<Goods> winbbCenterGoodsInfoVOS;

    public class Goods{
        public String goodsLogo;
        public int goodsId;
        public int secKill;
        public int hot;

    }
}
