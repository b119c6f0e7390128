// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: a parsed request.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class Request {
    private static final Pattern DIGITS = Pattern.compile("\\d+");
    private final Store store;
    private final Map<String, String> params = new LinkedHashMap<>();

    Request(Store store, String query, String body) {
        this.store = store;
        parse(query);
        parse(body);
    }

    private void parse(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.merge(key, value, (a, b) -> a + "," + b);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    public String param(String key) {
        return params.get(key);
    }

    public String param(String key, String def) {
        String v = params.get(key);
        return v == null ? def : v;
    }

    public int intParam(String key, int def) {
        String v = params.get(key);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * A comma list of ids, "12,34" (a trailing comma is taken); anything else is refused.
     */
    public List<Integer> ids(String key) throws ApiException {
        List<Integer> ids = new ArrayList<>();
        String v = params.get(key);
        if (v != null) {
            for (String id : v.split(",")) {
                if (id.isEmpty()) {
                    continue;
                }
                if (!DIGITS.matcher(id).matches()) {
                    throw new ApiException("1", key + "格式错误");
                }
                ids.add(Integer.valueOf(id));
            }
        }
        return ids;
    }

    public JSONArray jsonArray(String key) {
        String v = params.get(key);
        return v == null || v.isBlank() ? new JSONArray() : JSON.parseArray(v);
    }

    public JSONObject user() throws ApiException {
        String token = params.get("token");
        JSONObject user = token == null || token.isEmpty() ? null : store.userForToken(token);
        if (user == null) {
            throw new ApiException("63010000", "登录已过期，请重新登录");
        }
        return user;
    }

    @Override
    public String toString() {
        return params.toString();
    }
}
