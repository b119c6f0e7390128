// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: home page and personal centre endpoints.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
        // the template's modules; a goods element names its goods by linkValue and gets the goods card
        server.route("home/homeTemplate", req -> {
            JSONArray modules = JSON.parseArray(store.data.getJSONArray("homeTemplate").toJSONString());
            for (Object module : modules) {
                for (Object item : ((JSONObject) module).getJSONArray("elements")) {
                    JSONObject element = (JSONObject) item;
                    if (element.getString("type").contains("goods")) {
                        JSONObject goods = store.goods(element.getIntValue("linkValue"));
                        element.put("elementObject", store.goodsCard(goods));
                        element.put("secKill", goods.getIntValue("secKill"));
                    }
                }
            }
            return modules;
        });
        server.route("home/personBanner", req -> store.data.getJSONArray("personBanners"));
        // the user's orders by status group (to pay, to ship, to receive, done) and the open after-sales
        server.route("order/orderCount", req -> {
            JSONObject user = req.user();
            int[] counts = new int[4];
            for (JSONObject order : store.owned("orders", user)) {
                switch (order.getIntValue("orderInfoStatus")) {
                    case 10: case 11: case 12:
                        counts[0]++;
                        break;
                    case 30: case 31: case 32:
                        counts[1]++;
                        break;
                    case 40: case 41:
                        counts[2]++;
                        break;
                    case 50: case 60:
                        counts[3]++;
                        break;
                }
            }
            int sales = 0;
            for (JSONObject aftersale : store.owned("aftersales", user)) {
                int status = aftersale.getIntValue("status");
                if (status != 40 && status != 50) {
                    sales++;
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("waitPayCount", counts[0]);
            data.put("waitSendCount", counts[1]);
            data.put("waitReceivedCount", counts[2]);
            data.put("finishCount", counts[3]);
            data.put("salesCount", sales);
            return data;
        });
        server.route("user/userInfo", req -> {
            JSONObject user = req.user();
            JSONObject shop = new JSONObject(true);
            for (String key : new String[]{"userShopName", "shopProvince", "shopCity", "shopArea", "shopAddress", "appWechat"}) {
                shop.put(key, user.get(key));
            }
            JSONObject info = new JSONObject(true);
            info.put("userName", user.getString("userName"));
            info.put("userPhone", user.getString("phone"));
            info.put("userXiaobeiVO", shop);
            return info;
        });
    }
}
