package com.renrevex.merchants.home.bean;

import java.util.List;

/**
 * A module of the home template. type names its layout: module_0_0 a banner, module_1_0 to
 * module_5_0 a grid of 1 to 5 columns, module_3_1 and module_3_2 three images; height is given for
 * a 1500px wide canvas.
 */
public class HomeMultiEntity {
    public String type;
    public int height;
    public List<Elements> elements;

    /**
     * An image ("img") or a goods ("goods", with its card in elementObject) of a module. linkType
     * and linkValue name the screen a tap opens, see JumpPagesManager.
     */
    public static class Elements {
        public String type;
        public String url;
        public int height;
        public String linkType;
        public String linkValue;
        public String title;
        public int secKill;
        public ElementObject elementObject;
    }

    public static class ElementObject {
        public int goodsId;
        public String goodsName;
        public String goodsLogo;
        public String priceYUAN;
        public String marketPriceYUAN;
        public int selfSup;
        public int selfWarehouse;
        public int texe;
        public int secKill;
        public int fullcut;
        public int coupon;
        public int fullgive;
    }
}
