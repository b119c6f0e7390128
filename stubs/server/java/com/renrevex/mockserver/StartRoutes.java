// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: start-up and shared endpoints.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;

final class StartRoutes {
    private StartRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
        server.route("login/advert", req -> {
            JSONObject advert = store.data.getJSONObject("advert");
            return advert == null ? new JSONObject() : new JSONObject(new LinkedHashMap<>(advert));
        });
        server.route("home/cityData", req -> store.data.getJSONArray("regions"));
        // the goods on sale, a page at a time
        server.route("home/recommend", req -> {
            int page = Math.max(1, req.intParam("page", 1));
            int pageSize = Math.max(1, req.intParam("pageSize", 10));
            JSONArray onSale = new JSONArray();
            for (Object goods : store.data.getJSONArray("goods")) {
                if (((JSONObject) goods).getIntValue("sale") == 1) {
                    onSale.add(store.goodsCard((JSONObject) goods));
                }
            }
            int from = Math.min(onSale.size(), (page - 1) * pageSize);
            return new JSONArray(onSale.subList(from, Math.min(onSale.size(), from + pageSize)));
        });
    }
}
