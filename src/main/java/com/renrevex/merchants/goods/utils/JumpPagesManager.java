package com.renrevex.merchants.goods.utils;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * Opens the screen that a link names: a home template element, a personal centre banner or the
 * start advert, as JSON. linkType "goods": linkValue is the goods id (secKill its flash-sale flag);
 * "web": linkValue is the page's URL, title its title. A link of another type or none opens
 * nothing.
 */
public class JumpPagesManager {

    public static void JumpPages(Activity activity, String json) {
        JSONObject link = JSON.parseObject(json);
        String type = link.getString("linkType");
        if ("goods".equals(type)) {
            IntentUtils.startGoodsDetailActivity(activity, link.getIntValue("linkValue"), link.getIntValue("secKill"));
        } else if ("web".equals(type)) {
            IntentUtils.startWebView(activity, link.getString("linkValue"), link.getString("title"));
        }
    }
}
