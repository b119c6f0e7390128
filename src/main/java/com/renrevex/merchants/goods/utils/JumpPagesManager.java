package com.renrevex.merchants.goods.utils;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renrevex.merchants.classify.ui.activity.BrandDetailListActivity;
import com.renrevex.merchants.classify.ui.activity.HotSellListActivity;

/**
 * Opens the screen that a link names: a home template element, a personal centre banner or the
 * start advert, as JSON. linkType "goods": linkValue is the goods id (secKill its flash-sale flag);
 * "web": linkValue is the page's URL, title its title; "category": linkValue is the category id;
 * "brand": linkValue is the brand id. A link of another type or none opens nothing.
 */
public class JumpPagesManager {

    public static void JumpPages(Activity activity, String json) {
        JSONObject link = JSON.parseObject(json);
        String type = link.getString("linkType");
        if ("goods".equals(type)) {
            IntentUtils.startGoodsDetailActivity(activity, link.getIntValue("linkValue"), link.getIntValue("secKill"));
        } else if ("web".equals(type)) {
            IntentUtils.startWebView(activity, link.getString("linkValue"), link.getString("title"));
        } else if ("category".equals(type)) {
            Intent intent = new Intent(activity, HotSellListActivity.class);
            intent.putExtra("cateId", link.getIntValue("linkValue"));
            activity.startActivity(intent);
        } else if ("brand".equals(type)) {
            Intent intent = new Intent(activity, BrandDetailListActivity.class);
            intent.putExtra("brandId", link.getIntValue("linkValue"));
            activity.startActivity(intent);
        }
    }
}
