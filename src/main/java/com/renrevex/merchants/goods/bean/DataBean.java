/*
 * Wraps image URLs as banner items, one per URL in list order; fromImageUrls throws on a null list
 * and keeps a null entry as an item with a null URL.
 */
package com.renrevex.merchants.goods.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner picture.
 */
public class DataBean {
    public String imageUrl;

    public DataBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public static List<DataBean> fromImageUrls(List<String> imageUrls) {
        List<DataBean> list = new ArrayList<>();
        for (String url : imageUrls) {
            list.add(new DataBean(url));
        }
        return list;
    }
}
