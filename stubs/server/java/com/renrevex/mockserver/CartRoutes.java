// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: cart endpoints.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

final class CartRoutes {
    private static final String[] GROUPS = {"normal", "bonded", "direct"};

    private CartRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
        // the user's rows in three groups by the goods' texe, invalid rows included with their status
        server.route("cart/cartList", req -> {
            JSONObject data = new JSONObject(true);
            for (String group : GROUPS) {
                data.put(group, new JSONArray());
            }
            for (JSONObject row : store.owned("carts", req.user())) {
                JSONObject goods = store.goods(row.getIntValue("goodsId"));
                JSONArray group = data.getJSONArray(GROUPS[goods.getIntValue("texe") - 1]);
                group.add(cartRow(row, goods, group));
            }
            return data;
        });
        server.route("cart/updateCartNum", req -> {
            JSONObject row = ownRow(store, req.user(), req.intParam("cartId", 0));
            int number = req.intParam("number", 0);
            if (number > store.goods(row.getIntValue("goodsId")).getIntValue("remain")) {
                throw new ApiException("1", "库存不足");
            }
            row.put("buyNum", number);
            return null;
        });
        server.route("cart/cartDelete", req -> {
            List<Integer> ids = req.ids("cartIds");
            List<JSONObject> mine = store.owned("carts", req.user());
            if (!mine.stream().map(row -> row.getInteger("cartId")).collect(Collectors.toList()).containsAll(ids)) {
                throw new ApiException("1", "购物车商品不存在");
            }
            store.list("carts").removeIf(row -> mine.contains(row) && ids.contains(((JSONObject) row).getInteger("cartId")));
            return null;
        });
        // the invalid rows of one group: texe 1 general trade, 2 bonded, 3 direct mail
        server.route("cart/clearInvalidCart", req -> {
            int texe = req.intParam("texe", 0);
            List<JSONObject> mine = store.owned("carts", req.user());
            store.list("carts").removeIf(row -> {
                JSONObject goods = store.goods(((JSONObject) row).getIntValue("goodsId"));
                return mine.contains(row) && goods.getIntValue("texe") == texe && status(goods) != 0;
            });
            return null;
        });
        server.route("cart/cartAddCollect", req -> {
            JSONObject user = req.user();
            Set<Integer> collected = new HashSet<>();
            for (JSONObject item : store.owned("collections", user)) {
                collected.add(item.getInteger("goodsId"));
            }
            for (int goodsId : req.ids("goodsIds")) {
                if (collected.add(goodsId)) {
                    JSONObject item = new JSONObject(true);
                    item.put("phone", user.getString("phone"));
                    item.put("goodsId", goodsId);
                    item.put("time", System.currentTimeMillis());
                    store.list("collections").add(item);
                }
            }
            return null;
        });
        // the coupons that one of the goods sent can claim
        server.route("cart/couponList", req -> {
            req.user();
            Set<Integer> goodsIds = goodsIds(req);
            JSONArray coupons = new JSONArray();
            for (Object item : store.list("cartCoupons")) {
                JSONObject coupon = (JSONObject) item;
                if (coupon.getJSONArray("goodsIds").stream().anyMatch(goodsIds::contains)) {
                    JSONObject claimable = new JSONObject(true);
                    claimable.put("couponId", coupon.get("couponId"));
                    claimable.put("couponName", coupon.getString("couponName"));
                    claimable.put("couponPriceYUAN", Store.yuan(coupon.getLongValue("couponPrice")));
                    claimable.put("fullPriceYUAN", Store.yuan(coupon.getLongValue("fullPrice")));
                    coupons.add(claimable);
                }
            }
            return coupons;
        });
        // adds the coupon, unused, to the user's coupons, once, when one of the goods sent can use it
        server.route("cart/receiveCoupon", req -> {
            JSONObject user = req.user();
            int couponId = req.intParam("couponId", -1);
            for (Object item : store.list("cartCoupons")) {
                JSONObject coupon = (JSONObject) item;
                if (coupon.getIntValue("couponId") != couponId) {
                    continue;
                }
                if (coupon.getJSONArray("goodsIds").stream().noneMatch(goodsIds(req)::contains)) {
                    throw new ApiException("1", "所选商品不能使用该券");
                }
                if (store.owned("coupons", user).stream().anyMatch(c -> c.getIntValue("couponId") == couponId)) {
                    throw new ApiException("1", "您已领取过该券");
                }
                JSONObject mine = new JSONObject(true);
                mine.put("id", store.nextId());
                mine.put("phone", user.getString("phone"));
                mine.put("couponId", couponId);
                mine.put("couponName", coupon.getString("couponName"));
                mine.put("money", coupon.getLongValue("couponPrice"));
                mine.put("fullMoney", coupon.getLongValue("fullPrice"));
                mine.put("startTime", coupon.getString("startTime"));
                mine.put("endTime", coupon.getString("endTime"));
                mine.put("status", 1);
                store.list("coupons").add(mine);
                return "“" + coupon.getString("couponName") + "”领取成功";
            }
            throw new ApiException("1", "优惠券不存在");
        });
    }

    private static Set<Integer> goodsIds(Request req) {
        Set<Integer> goodsIds = new HashSet<>();
        for (Object goods : req.jsonArray("goodsList")) {
            goodsIds.add(((JSONObject) goods).getInteger("goodsId"));
        }
        return goodsIds;
    }

    /**
     * 0 buyable, 1 delisted, 2 sold out.
     */
    private static int status(JSONObject goods) {
        return goods.getIntValue("sale") == 0 ? 1 : goods.getIntValue("remain") == 0 ? 2 : 0;
    }

    private static JSONObject cartRow(JSONObject row, JSONObject goods, JSONArray group) {
        JSONObject item = new JSONObject(true);
        item.put("cartId", row.get("cartId"));
        for (String key : new String[] {"goodsName", "goodsLogo", "specifications", "price", "tax", "priceYUAN",
                "texe", "selfSup", "selfWarehouse"}) {
            item.put(key, goods.get(key));
        }
        item.put("buyNum", row.get("buyNum"));
        item.put("status", status(goods));
        item.put("is_fist", status(goods) == 0 && group.stream().noneMatch(o -> ((JSONObject) o).getBooleanValue("is_fist")));
        JSONObject bo = new JSONObject(true);
        bo.put("goodsId", row.get("goodsId"));
        bo.put("buyNum", row.get("buyNum"));
        item.put("winbbGoodsBuyTypeBO", bo);
        return item;
    }

    private static JSONObject ownRow(Store store, JSONObject user, int cartId) throws ApiException {
        for (JSONObject row : store.owned("carts", user)) {
            if (row.getIntValue("cartId") == cartId) {
                return row;
            }
        }
        throw new ApiException("1", "购物车商品不存在");
    }
}
