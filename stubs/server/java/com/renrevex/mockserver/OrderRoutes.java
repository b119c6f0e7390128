// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: order, logistics and after-sales endpoints.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();

        server.route("order/orderList", req -> {
            List<Integer> group = group(req.intParam("type", 0));
            JSONArray rows = new JSONArray();
            for (JSONObject order : newestFirst(store.owned("orders", req.user()))) {
                if (group == null || group.contains(order.getIntValue("orderInfoStatus"))) {
                    rows.add(orderRow(store, order));
                }
            }
            return rows;
        });

        server.route("order/orderDelete", req -> {
            store.list("orders").remove(orderById(store, req));
            return null;
        });

        // an order waiting for the supplier may be cancelled, one on its way received
        server.route("order/orderCancel", req -> moveOrder(store, req, List.of(32), 20, "该订单当前不能取消"));
        server.route("order/orderConfirmReceipt", req -> moveOrder(store, req, List.of(40, 41), 50, "该订单当前不能确认收货"));

        server.route("order/buyAgain", req -> {
            JSONObject user = req.user();
            for (Object line : order(store, user, req.param("orderNo")).getJSONArray("lines")) {
                JSONObject l = (JSONObject) line;
                store.addToCart(user, l.getIntValue("goodsId"), l.getIntValue("buyNumber"));
            }
            return null;
        });

        server.route("order/orderLogistics", req -> {
            JSONObject order = order(store, req.user(), req.param("orderNo"));
            JSONArray waybills = new JSONArray();
            for (Object item : order.getJSONArray("logistics")) {
                JSONObject logistics = (JSONObject) item;
                JSONObject waybill = pick(logistics, "logisticsName", "logisticsNo", "logisticsCode");
                waybill.put("logisStepList", new JSONArray());
                JSONArray goods = new JSONArray();
                for (Object line : order.getJSONArray("lines")) {
                    JSONObject l = (JSONObject) line;
                    if (logistics.getJSONArray("childIds").contains(l.getIntValue("childId"))) {
                        JSONObject picture = new JSONObject();
                        picture.put("skuMainPicUrl", store.goods(l.getIntValue("goodsId")).getString("goodsLogo"));
                        goods.add(picture);
                    }
                }
                waybill.put("childByLogisticsStatusVOList", goods);
                waybills.add(waybill);
            }
            return waybills;
        });

        server.route("order/logisticsMsg", req -> {
            for (JSONObject order : store.owned("orders", req.user())) {
                for (Object item : order.getJSONArray("logistics")) {
                    JSONObject logistics = (JSONObject) item;
                    if (logistics.getString("logisticsNo").equals(req.param("logisticsNo"))) {
                        JSONArray steps = new JSONArray(new ArrayList<>(logistics.getJSONArray("steps")));
                        Collections.reverse(steps);
                        JSONObject track = pick(logistics, "logisticsNo");
                        track.put("data", steps);
                        return track;
                    }
                }
            }
            throw new ApiException("1", "暂无物流信息");
        });

        server.route("aftersale/page", req -> {
            JSONArray rows = new JSONArray();
            for (JSONObject sale : newestFirst(store.owned("aftersales", req.user()))) {
                JSONObject row = pick(sale, "aftersaleNo", "aftersaleType", "status", "statusName", "createTime");
                row.put("reaminTime", sale.getIntValue("status") == 10
                        ? Math.max(0, sale.getLongValue("deadline") - System.currentTimeMillis()) : 0);
                JSONArray children = new JSONArray();
                for (Object item : sale.getJSONArray("lines")) {
                    JSONObject saleLine = (JSONObject) item;
                    JSONObject child = pick(saleLine, "num");
                    child.put("returnMoneyTotalYUAN", Store.yuan(saleLine.getLongValue("returnMoney")));
                    child.put("goodsInfoVO", pick(store.goods(saleLine.getIntValue("goodsId")),
                            "goodsName", "goodsLogo", "priceYUAN", "selfSup", "selfWarehouse", "texe"));
                    children.add(child);
                }
                row.put("aftersaleChildVOList", children);
                rows.add(row);
            }
            return rows;
        });

        server.route("aftersale/canApplyList", req -> {
            JSONObject order = order(store, req.user(), req.param("mainOrderNo"));
            JSONArray rows = new JSONArray();
            for (Object item : order.getJSONArray("lines")) {
                JSONObject row = line(store, (JSONObject) item);
                row.put("orderChildStatusName", groupName(order.getIntValue("orderInfoStatus")));
                rows.add(row);
            }
            int type = req.intParam("aftersaleType", 1);
            JSONObject lists = new JSONObject(true);
            lists.put(type == 1 ? "canApplyReturnMoneyList" : type == 2 ? "canApplyReturnGoodsMoneyList"
                    : "canApplyCompensateList", rows);
            return lists;
        });

        server.route("aftersale/selectExpressList", req -> {
            req.user();
            return store.list("expresses");
        });

        server.route("aftersale/insertLogisticsInfo", req -> {
            for (JSONObject sale : store.owned("aftersales", req.user())) {
                if (sale.getString("aftersaleNo").equals(req.param("aftersaleNo"))) {
                    JSONObject logistics = new JSONObject(true);
                    for (String key : new String[]{"logisticsCode", "logisticsName", "logisticsNo", "contactPhone", "returnGoodsRemark"}) {
                        logistics.put(key, req.param(key, ""));
                    }
                    logistics.put("returnGoodsPictureList", req.jsonArray("returnGoodsPictureList"));
                    sale.put("logistics", logistics);
                    sale.put("status", 30);
                    sale.put("statusName", "待平台收货");
                    return null;
                }
            }
            throw new ApiException("1", "售后单不存在");
        });
    }

    /**
     * The order statuses of a tab of the order list; null for all.
     */
    private static List<Integer> group(int type) {
        switch (type) {
            case 1:
                return List.of(10, 11, 12);
            case 3:
                return List.of(30, 31, 32);
            case 4:
                return List.of(40, 41);
            case 6:
                return List.of(50, 60);
            default:
                return null;
        }
    }

    private static String groupName(int status) {
        switch (status) {
            case 13:
                return "审核不通过";
            case 20:
                return "已取消";
            case 21:
                return "已退款";
            default:
                return status < 20 ? "待付款" : status < 40 ? "待发货" : status < 50 ? "待收货" : "已完成";
        }
    }

    private static List<JSONObject> newestFirst(List<JSONObject> records) {
        records.sort(Comparator.comparing((JSONObject r) -> r.getString("createTime")).reversed());
        return records;
    }

    private static JSONObject orderById(Store store, Request req) throws ApiException {
        for (JSONObject order : store.owned("orders", req.user())) {
            if (order.getIntValue("id") == req.intParam("orderId", -1)) {
                return order;
            }
        }
        throw new ApiException("1", "订单不存在");
    }

    private static Object moveOrder(Store store, Request req, List<Integer> from, int to, String refusal) throws ApiException {
        JSONObject order = orderById(store, req);
        if (!from.contains(order.getIntValue("orderInfoStatus"))) {
            throw new ApiException("1", refusal);
        }
        order.put("orderInfoStatus", to);
        return null;
    }

    private static JSONObject order(Store store, JSONObject user, String orderNo) throws ApiException {
        for (JSONObject order : store.owned("orders", user)) {
            if (order.getString("orderNo").equals(orderNo)) {
                return order;
            }
        }
        throw new ApiException("1", "订单不存在");
    }

    private static JSONObject orderRow(Store store, JSONObject order) {
        JSONObject row = pick(order, "id", "orderNo", "createTime", "orderInfoStatus", "lastTime");
        row.put("statusGroupName", groupName(order.getIntValue("orderInfoStatus")));
        row.put("platformPayPrice", order.getLongValue("realPrice"));
        row.put("platformPayPriceYUAN", Store.yuan(order.getLongValue("realPrice")));
        JSONArray lines = new JSONArray();
        for (Object item : order.getJSONArray("lines")) {
            lines.add(line(store, (JSONObject) item));
        }
        row.put("orderChildList", lines);
        return row;
    }

    /**
     * An order line with the facts of its goods.
     */
    private static JSONObject line(Store store, JSONObject line) {
        JSONObject goods = store.goods(line.getIntValue("goodsId"));
        JSONObject row = pick(goods, "goodsName", "specifications", "selfSup", "selfWarehouse", "texe");
        row.put("skuMainPicUrl", goods.getString("goodsLogo"));
        row.putAll(pick(line, "buyNumber", "saleStatus", "aftersaleRemainNumber"));
        row.put("platformGoodsUnitPriceYUAN", Store.yuan(line.getLongValue("price")));
        return row;
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject to = new JSONObject(true);
        for (String key : keys) {
            to.put(key, from.get(key));
        }
        return to;
    }
}
