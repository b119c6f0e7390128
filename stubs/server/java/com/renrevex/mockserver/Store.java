// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: the in-memory state.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {
    private final String seed;
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private int idCounter;
    public JSONObject data;

    Store(String baseUrl) {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not on the classpath");
            }
            seed = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${base}", baseUrl);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        reset();
    }

    synchronized void reset() {
        data = JSON.parseObject(seed, Feature.OrderedField);
        tokens.clear();
        idCounter = 1000;
    }

    public String issueToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public JSONObject userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    public void dropTokensOf(JSONObject user) {
        tokens.values().removeIf(u -> u == user);
    }

    public int nextId() {
        return idCounter++;
    }

    public JSONObject userByPhone(String phone) {
        return find("users", "phone", phone);
    }

    public JSONObject goods(int goodsId) {
        return find("goods", "goodsId", goodsId);
    }

    /**
     * The collection of that name in the state, made empty when the seed has none.
     */
    public synchronized JSONArray list(String collection) {
        JSONArray items = data.getJSONArray(collection);
        if (items == null) {
            items = new JSONArray();
            data.put(collection, items);
        }
        return items;
    }

    /**
     * The records of a collection that belong to the user (their "phone").
     */
    public List<JSONObject> owned(String collection, JSONObject user) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object item : list(collection)) {
            if (user.getString("phone").equals(((JSONObject) item).getString("phone"))) {
                mine.add((JSONObject) item);
            }
        }
        return mine;
    }

    /**
     * Puts num more of the goods into the user's cart: onto its row when it has one, else a new row.
     */
    public JSONObject addToCart(JSONObject user, int goodsId, int num) {
        for (JSONObject row : owned("carts", user)) {
            if (row.getIntValue("goodsId") == goodsId) {
                row.put("buyNum", row.getIntValue("buyNum") + num);
                return row;
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("cartId", nextId());
        row.put("phone", user.getString("phone"));
        row.put("goodsId", goodsId);
        row.put("buyNum", num);
        list("carts").add(row);
        return row;
    }

    /**
     * A goods of the catalogue as the app's goods cards read it: the goods' fields and its brand.
     */
    public JSONObject goodsCard(JSONObject goods) {
        JSONObject card = new JSONObject(true);
        card.putAll(goods);
        JSONObject brand = find("brands", "id", goods.get("brandId"));
        if (brand != null) {
            JSONObject brandVO = new JSONObject(true);
            brandVO.put("brandName", brand.getString("brandName"));
            brandVO.put("brandLogo", brand.getString("brandLogo"));
            card.put("winbbCenterGoodsBrandVO", brandVO);
        }
        return card;
    }

    private JSONObject find(String collection, String key, Object value) {
        JSONArray items = data.getJSONArray(collection);
        if (items == null || value == null) {
            return null;
        }
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            if (value.toString().equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    public static String yuan(long fen) {
        return fen % 100 == 0 ? String.valueOf(fen / 100) : BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
