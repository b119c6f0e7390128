// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: start-up and shared endpoints.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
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
        // the file store behind the pictures the app uploads: the key and the picture's size
        server.route("oss/upload", req -> {
            String key = req.param("key");
            if (key == null || key.isEmpty()) {
                throw new ApiException("1", "缺少文件名");
            }
            JSONObject upload = new JSONObject(true);
            upload.put("key", key);
            upload.put("size", Base64.getDecoder().decode(req.param("file", "")).length);
            store.list("uploads").add(upload);
            return key;
        });
        // the user's addresses of one list: crossAddress 0 general trade, 1 cross-border
        server.route("user/queryUserAddress", req -> {
            int cross = req.intParam("crossAddress", 0);
            JSONArray addresses = new JSONArray();
            for (JSONObject address : store.owned("addresses", req.user())) {
                if (address.getIntValue("crossAddress") == cross) {
                    addresses.add(address);
                }
            }
            return addresses;
        });
    }
}
