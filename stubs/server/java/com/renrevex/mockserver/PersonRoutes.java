// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: personal centre screens' endpoints.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

final class PersonRoutes {
    private PersonRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
        server.route("login/loginOut", req -> {
            req.user();
            store.dropToken(req.param("token"));
            return null;
        });
        // account cancellation: the user and every session of it go
        server.route("login/unsubscribe", req -> {
            JSONObject user = req.user();
            store.list("users").remove(user);
            store.dropTokensOf(user);
            return null;
        });
        server.route("login/unbindWX", req -> {
            JSONObject user = req.user();
            user.put("appWechat", false);
            user.put("wechatCode", "");
            return null;
        });
        // status 1 unused, 2 expired, 4 used
        server.route("user/getCouponList", req -> {
            int status = req.intParam("status", 1);
            JSONArray coupons = new JSONArray();
            for (JSONObject coupon : store.owned("coupons", req.user())) {
                if (coupon.getIntValue("status") == status) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(coupon);
                    row.put("moneyYUAN", Store.yuan(coupon.getLongValue("money")));
                    row.put("fullMoneyYUAN", Store.yuan(coupon.getLongValue("fullMoney")));
                    coupons.add(row);
                }
            }
            return coupons;
        });
        // type 1 the incomes still waiting to be entered (status 1), 2 all of them
        server.route("user/incomeList", req -> {
            int type = req.intParam("type", 1);
            JSONArray rows = new JSONArray();
            for (JSONObject income : newestFirst(store.owned("incomes", req.user()), "time")) {
                if (type == 2 || income.getIntValue("status") == 1) {
                    JSONObject goods = store.goods(income.getIntValue("goodsId"));
                    JSONObject row = new JSONObject(true);
                    row.put("goodsName", goods == null ? "" : goods.getString("goodsName"));
                    row.put("picUrl", goods == null ? "" : goods.getString("goodsLogo"));
                    row.put("orderNo", income.getString("orderNo"));
                    row.put("time", income.getString("time"));
                    row.put("moneyYUAN", Store.yuan(income.getLongValue("money")));
                    rows.add(row);
                }
            }
            return page(req, rows);
        });
        server.route("user/accountMoney", req -> {
            JSONObject user = req.user();
            long waiting = 0;
            long all = 0;
            for (JSONObject income : store.owned("incomes", user)) {
                all += income.getLongValue("money");
                waiting += income.getIntValue("status") == 1 ? income.getLongValue("money") : 0;
            }
            List<JSONObject> account = store.owned("accounts", user);
            long money = account.isEmpty() ? 0 : account.get(0).getLongValue("accountMoney");
            JSONObject data = new JSONObject(true);
            data.put("accountMoney", money);
            data.put("accountMoneyYUAN", Store.yuan(money));
            data.put("waitIncomeMoneyYUAN", Store.yuan(waiting));
            data.put("accumulatedIncomeYUAN", Store.yuan(all));
            return data;
        });
        // status 1 under review, 2 paid out, 3 refused
        server.route("user/withDrawList", req -> {
            JSONArray rows = new JSONArray();
            for (JSONObject draw : newestFirst(store.owned("withdrawals", req.user()), "drawTime")) {
                JSONObject row = new JSONObject(true);
                row.put("drawTime", draw.getString("drawTime"));
                row.put("drawMoneyYUAN", Store.yuan(draw.getLongValue("drawMoney")));
                row.put("statusName", new String[] {"", "审核中", "已到账", "已驳回"}[draw.getIntValue("status")]);
                rows.add(row);
            }
            return page(req, rows);
        });
        server.route("user/setDefaultAddress", req -> {
            JSONObject address = address(store, req);
            for (JSONObject other : store.owned("addresses", req.user())) {
                if (other.getIntValue("crossAddress") == address.getIntValue("crossAddress")) {
                    other.put("defaultFlag", other == address ? 1 : 0);
                }
            }
            return null;
        });
        // the shop's main address stays; when the default goes, the first one left becomes the default
        server.route("user/deleteAddress", req -> {
            JSONObject address = address(store, req);
            if (address.getIntValue("shopMain") == 1) {
                throw new ApiException("1", "店铺主地址不能删除");
            }
            store.list("addresses").remove(address);
            if (address.getIntValue("defaultFlag") == 1) {
                for (JSONObject other : store.owned("addresses", req.user())) {
                    if (other.getIntValue("crossAddress") == address.getIntValue("crossAddress")) {
                        other.put("defaultFlag", 1);
                        break;
                    }
                }
            }
            return null;
        });
        // the newest 50 visits, each with the goods card; none for goods no longer in the catalogue
        server.route("user/browsingHistory", req -> {
            JSONArray rows = new JSONArray();
            for (JSONObject visit : newestFirst(store.owned("history", req.user()), "time")) {
                JSONObject goods = store.goods(visit.getIntValue("goodsId"));
                if (rows.size() < 50) {
                    JSONObject row = new JSONObject(true);
                    row.put("goodsId", visit.getIntValue("goodsId"));
                    row.put("winbbCenterGoodsInfoVO", goods == null ? null : store.goodsCard(goods));
                    rows.add(row);
                }
            }
            JSONObject page = page(req, rows);
            if (rows.isEmpty()) {
                // the app reads an answer without records as an empty history
                page.remove("records");
            }
            return page;
        });
        server.route("user/deleteBrowsingHistory", req -> {
            List<Integer> ids = req.ids("goodsIds");
            store.list("history").removeAll(owned(store, req, "history", ids));
            return null;
        });
        server.route("user/collectList", req -> {
            JSONArray rows = new JSONArray();
            for (JSONObject collect : newestFirst(store.owned("collections", req.user()), "time")) {
                JSONObject goods = store.goods(collect.getIntValue("goodsId"));
                if (goods != null) {
                    rows.add(store.goodsCard(goods));
                }
            }
            return page(req, rows).getJSONArray("records");
        });
        server.route("user/deleteCollectList", req -> {
            List<Integer> ids = req.ids("goodsIds");
            store.list("collections").removeAll(owned(store, req, "collections", ids));
            return null;
        });
    }

    private static List<JSONObject> newestFirst(List<JSONObject> records, String key) {
        records.sort(Comparator.comparing((JSONObject r) -> r.getString(key)).reversed());
        return records;
    }

    private static List<JSONObject> owned(Store store, Request req, String collection, List<Integer> goodsIds)
            throws ApiException {
        List<JSONObject> records = store.owned(collection, req.user());
        records.removeIf(r -> !goodsIds.contains(r.getInteger("goodsId")));
        return records;
    }

    private static JSONObject address(Store store, Request req) throws ApiException {
        for (JSONObject address : store.owned("addresses", req.user())) {
            if (address.getIntValue("id") == req.intParam("userAddressId", -1)) {
                return address;
            }
        }
        throw new ApiException("1", "地址不存在");
    }

    /**
     * {records, total}: one page of the rows (page from 1) and the count of all of them.
     */
    private static JSONObject page(Request req, JSONArray rows) {
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        int from = Math.min(rows.size(), (Math.max(1, req.intParam("page", 1)) - 1) * pageSize);
        JSONObject page = new JSONObject(true);
        page.put("records", new JSONArray(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        page.put("total", rows.size());
        return page;
    }
}
