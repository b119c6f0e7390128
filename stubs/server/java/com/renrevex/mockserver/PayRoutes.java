// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: confirm-order and payment endpoints.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class PayRoutes {
    private static final int TO_PAY = 10;
    private static final int OFFLINE_TO_PAY = 12;
    private static final int NOT_PASS = 13;
    private static final long PAY_WINDOW = 30 * 60 * 1000L;
    /** free shipping from 99 yuan of goods, else 10 yuan */
    private static final long FREE_FREIGHT_FROM = 9900;
    private static final long FREIGHT = 1000;

    private PayRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
        // the full-cut promotions whose threshold the full-cut goods sent reach
        server.route("order/promotionList", req -> {
            req.user();
            long fullcut = fullcutAmount(store, req.jsonArray("goodsList"));
            JSONArray promotions = new JSONArray();
            for (Object item : store.list("promotions")) {
                JSONObject promotion = (JSONObject) item;
                if (fullcut >= promotion.getLongValue("full")) {
                    JSONObject row = new JSONObject(true);
                    row.put("actvId", promotion.getIntValue("actvId"));
                    row.put("type", promotion.getString("type"));
                    row.put("typeName", promotion.getString("typeName"));
                    row.put("actvName", promotion.getString("actvName"));
                    row.put("cutMoneyYUAN", Store.yuan(promotion.getLongValue("cut")));
                    promotions.add(row);
                }
            }
            return promotions;
        });
        server.route("order/prepareOrder", req -> {
            req.user();
            Priced priced = price(store, req);
            JSONObject data = new JSONObject(true);
            data.put("orderPrepareGoodsVOS", priced.goods);
            data.put("goodsPriceYUAN", Store.yuan(priced.goodsPrice));
            data.put("totalFrightYUAN", Store.yuan(priced.freight));
            data.put("texePriceYUAN", Store.yuan(priced.tax));
            data.put("couponFeeYUAN", Store.yuan(priced.discount));
            data.put("totalPriceYUAN", Store.yuan(priced.total()));
            data.put("realPriceYUAN", Store.yuan(priced.total() - priced.discount));
            return data;
        });
        // a new order to pay within 30 minutes; the cart rows it came from are removed
        server.route("order/submitOrder", req -> {
            JSONObject user = req.user();
            Priced priced = price(store, req);
            int id = store.nextId();
            Date now = new Date();
            JSONObject order = new JSONObject(true);
            order.put("id", id);
            order.put("orderNo", "M" + new SimpleDateFormat("yyyyMMdd").format(now) + String.format("%04d", id % 10000));
            order.put("phone", user.getString("phone"));
            order.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            order.put("orderInfoStatus", TO_PAY);
            order.put("orderType", req.intParam("orderType", 0));
            order.put("lastTime", now.getTime() + PAY_WINDOW);
            JSONObject address = new JSONObject(true);
            for (String key : new String[]{"province", "city", "area", "address", "consignee", "consigneePhone"}) {
                address.put(key, req.param(key, ""));
            }
            order.put("address", address);
            order.put("goodsPrice", priced.goodsPrice);
            order.put("freight", priced.freight);
            order.put("tax", priced.tax);
            order.put("discount", priced.discount);
            order.put("realPrice", priced.total() - priced.discount);
            order.put("remark", req.param("userRemark", ""));
            order.put("payType", 0);
            order.put("accountNo", "");
            order.put("proof", new JSONArray());
            JSONArray lines = new JSONArray();
            for (Object item : priced.goods) {
                JSONObject vo = (JSONObject) item;
                JSONObject line = new JSONObject(true);
                line.put("childId", store.nextId());
                line.put("goodsId", vo.getJSONObject("goodsBuyTypeBO").getIntValue("goodsId"));
                line.put("buyNumber", vo.getIntValue("buyNum"));
                line.put("price", vo.getLongValue("price"));
                line.put("saleStatus", 0);
                line.put("aftersaleRemainNumber", vo.getIntValue("buyNum"));
                lines.add(line);
            }
            order.put("lines", lines);
            order.put("logistics", new JSONArray());
            store.list("orders").add(order);
            List<Integer> cartIds = req.ids("cartsIds");
            store.list("carts").removeIf(row -> cartIds.contains(((JSONObject) row).getIntValue("cartId"))
                    && user.getString("phone").equals(((JSONObject) row).getString("phone")));
            JSONObject bean = new JSONObject(true);
            bean.put("orderId", id);
            bean.put("orderNo", order.getString("orderNo"));
            bean.put("totalPriceYUAN", Store.yuan(order.getLongValue("realPrice")));
            bean.put("totalPrice", order.getLongValue("realPrice"));
            bean.put("lastTime", order.getLongValue("lastTime"));
            return bean;
        });
        server.route("pay/payAccountList", req -> {
            req.user();
            return store.list("payAccounts");
        });
        // payType 5: an offline transfer to one of the accounts, proven by 1-5 uploaded pictures; it
        // waits for review
        server.route("pay/payDo", req -> {
            JSONObject order = null;
            for (JSONObject mine : store.owned("orders", req.user())) {
                if (mine.getIntValue("id") == req.intParam("orderId", -1)) {
                    order = mine;
                }
            }
            if (order == null) {
                throw new ApiException("1", "订单不存在");
            }
            int status = order.getIntValue("orderInfoStatus");
            if (status != TO_PAY && status != NOT_PASS) {
                throw new ApiException("1", "订单状态已变更，请刷新");
            }
            if (req.intParam("payType", 0) != 5) {
                throw new ApiException("1", "暂不支持该支付方式");
            }
            String accountNo = req.param("accountNo", "");
            if (store.list("payAccounts").stream().noneMatch(a -> accountNo.equals(((JSONObject) a).getString("accountNo")))) {
                throw new ApiException("1", "请选择汇款账户");
            }
            JSONArray proof = req.jsonArray("proof");
            if (proof.isEmpty() || proof.size() > 5) {
                throw new ApiException("1", "请上传1-5张汇款凭证");
            }
            for (Object key : proof) {
                if (store.list("uploads").stream().noneMatch(u -> key.equals(((JSONObject) u).getString("key")))) {
                    throw new ApiException("1", "汇款凭证未上传成功，请重新上传");
                }
            }
            order.put("orderInfoStatus", OFFLINE_TO_PAY);
            order.put("payType", 5);
            order.put("accountNo", accountNo);
            order.put("proof", proof);
            order.put("lastTime", 0);
            return null;
        });
    }

    private static final class Priced {
        final JSONArray goods = new JSONArray();
        long goodsPrice, freight, tax, discount;

        long total() {
            return goodsPrice + freight + tax;
        }
    }

    /**
     * The goods sent ({goodsId, buyNum}) priced for the province, with the discount of the chosen
     * promotion (actvId) when the goods reach it.
     */
    private static Priced price(Store store, Request req) throws ApiException {
        Priced priced = new Priced();
        String province = req.param("province", "");
        JSONArray sent = req.jsonArray("goods");
        if (sent.isEmpty()) {
            throw new ApiException("1", "请选择商品");
        }
        for (Object item : sent) {
            int goodsId = ((JSONObject) item).getIntValue("goodsId");
            int buyNum = ((JSONObject) item).getIntValue("buyNum");
            JSONObject goods = store.goods(goodsId);
            if (goods == null || goods.getIntValue("sale") == 0) {
                throw new ApiException("1", "商品已下架");
            }
            if (buyNum < 1 || goods.getIntValue("remain") < buyNum) {
                throw new ApiException("1", goods.getString("goodsName") + "库存不足");
            }
            if (goods.getIntValue("texe") != 1 && "新疆维吾尔自治区".equals(province)) {
                throw new ApiException("1", "跨境商品暂不支持配送至" + province);
            }
            JSONObject bo = new JSONObject(true);
            bo.put("goodsId", goodsId);
            bo.put("buyNum", buyNum);
            JSONObject vo = new JSONObject(true);
            vo.put("goodsName", goods.getString("goodsName"));
            vo.put("selfSup", goods.getIntValue("selfSup"));
            vo.put("selfWarehouse", goods.getIntValue("selfWarehouse"));
            vo.put("texe", goods.getIntValue("texe"));
            vo.put("price", goods.getLongValue("price"));
            vo.put("priceYUAN", Store.yuan(goods.getLongValue("price")));
            vo.put("specifications", goods.getString("specifications"));
            vo.put("buyNum", buyNum);
            vo.put("skuLogo", goods.getString("goodsLogo"));
            vo.put("fullGive", false);
            vo.put("goodsBuyTypeBO", bo);
            priced.goods.add(vo);
            priced.goodsPrice += goods.getLongValue("price") * buyNum;
            priced.tax += goods.getLongValue("tax") * buyNum;
        }
        priced.freight = priced.goodsPrice >= FREE_FREIGHT_FROM ? 0 : FREIGHT;
        int actvId = req.intParam("actvId", -1);
        for (Object item : store.list("promotions")) {
            JSONObject promotion = (JSONObject) item;
            if (promotion.getIntValue("actvId") == actvId && fullcutAmount(store, sent) >= promotion.getLongValue("full")) {
                priced.discount = promotion.getLongValue("cut");
            }
        }
        return priced;
    }

    /**
     * What the goods sent that take part in full-cut promotions (fullcut 1) cost, in fen.
     */
    private static long fullcutAmount(Store store, JSONArray sent) {
        long amount = 0;
        for (Object item : sent) {
            JSONObject goods = store.goods(((JSONObject) item).getIntValue("goodsId"));
            if (goods != null && goods.getIntValue("fullcut") == 1) {
                amount += goods.getLongValue("price") * ((JSONObject) item).getIntValue("buyNum");
            }
        }
        return amount;
    }
}
