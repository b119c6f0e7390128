// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: category and brand endpoints.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class ClassifyRoutes {
    private ClassifyRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
        server.route("classify/hotCateTitle", req -> {
            JSONObject cate = byId(store.list("categories"), req.intParam("cateId", 0));
            if (cate == null) {
                throw new ApiException("1", "分类不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("catePicture", cate.getString("catePicture"));
            data.put("winbbCenterGoodsCateTwoVOS", cate.getJSONArray("children"));
            return data;
        });
        server.route("classify/hotCateGoods", req -> {
            int cateId = req.intParam("cateId", 0);
            int cateTwoId = req.intParam("cateTwoId", -1);
            List<JSONObject> goods = hotSelling(store, g -> g.getIntValue("cateId") == cateId
                    && (cateTwoId == -1 || g.getIntValue("cateTwoId") == cateTwoId));
            int pageSize = req.intParam("pageSize", 10);
            int from = (Math.max(req.intParam("page", 1), 1) - 1) * pageSize;
            JSONArray data = new JSONArray();
            for (int i = from; i < Math.min(goods.size(), from + pageSize); i++) {
                data.add(store.goodsCard(goods.get(i)));
            }
            return data;
        });
        server.route("classify/brandDetail", req -> {
            JSONObject brand = byId(store.list("brands"), req.intParam("brandId", 0));
            if (brand == null) {
                throw new ApiException("1", "品牌不存在");
            }
            JSONObject data = new JSONObject(true);
            data.putAll(brand);
            JSONArray goodsVOs = new JSONArray();
            for (JSONObject g : hotSelling(store, g -> g.getIntValue("brandId") == brand.getIntValue("id"))) {
                JSONObject vo = new JSONObject(true);
                vo.put("goodsId", g.get("goodsId"));
                vo.put("goodsLogo", g.get("goodsLogo"));
                vo.put("secKill", g.get("secKill"));
                vo.put("hot", store.list("hotGoods").contains(g.get("goodsId")) ? 1 : 0);
                goodsVOs.add(vo);
            }
            data.put("winbbCenterGoodsInfoVOS", goodsVOs);
            return data;
        });
    }

    private static JSONObject byId(JSONArray items, int id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.getJSONObject(i).getIntValue("id") == id) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The goods on sale that match, the ranked "hotGoods" first in their order, then the rest.
     */
    private static List<JSONObject> hotSelling(Store store, Predicate<JSONObject> match) {
        JSONArray hot = store.list("hotGoods");
        List<JSONObject> goods = new ArrayList<>();
        for (Object o : store.list("goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("sale") != 0 && match.test(g)) {
                goods.add(g);
            }
        }
        goods.sort(Comparator.comparingInt(g -> {
            int rank = hot.indexOf(g.get("goodsId"));
            return rank < 0 ? Integer.MAX_VALUE : rank;
        }));
        return goods;
    }
}
