/*
 * Public-field holder for one category's names, pictures, id and check flag, plus a list of
 * BrandWall brand entries that each have an id, name, logo, picture and secKill flag.
 */
package com.renrevex.merchants.classify.ui.bean;

import java.util.List;

public class CateBrandListBean {

    public  String brandName;
    public  String brandPicture;
    public String cateName;
    public String cateLogo;
    public String catePicture;
    public int id;
    public boolean is_check;

    public List<BrandWall> goodsBrandVOList;

    public class BrandWall{
        public  int secKill;
        public   int id;
        public String brandLogo;
        public String brandName;
        public String brandPicture;
    }

}
