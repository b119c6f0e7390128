// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: log-in and password endpoints.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

final class LoginRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
        // stands in for the SMS gateway too: the new code is kept and printed as the SMS it sends
        server.route("login/getPhoneCode", req -> {
            String phone = req.param("phone", "");
            String msgType = req.param("msgType", "");
            if (!phone.matches("\\d{11}")) {
                throw new ApiException("1", "请输入正确的手机号");
            }
            JSONArray codes = store.list("smsCodes");
            codes.removeIf(o -> phone.equals(((JSONObject) o).getString("phone"))
                    && msgType.equals(((JSONObject) o).getString("msgType")));
            JSONObject sms = new JSONObject(true);
            sms.put("phone", phone);
            sms.put("msgType", msgType);
            sms.put("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            codes.add(sms);
            System.out.println("SMS to " + phone + ": 您的验证码是" + sms.getString("code") + "（" + msgType + "）");
            return null;
        });
        // by password when one is sent, else by the SMS code (loginTypeApp 2); answers a new token
        server.route("login/login", req -> {
            JSONObject user = user(store, req.param("phone"));
            String password = req.param("password", "");
            if (!password.isEmpty()) {
                if (!password.equals(user.getString("password"))) {
                    throw new ApiException("1", "密码错误");
                }
            } else if ("2".equals(req.param("loginTypeApp"))) {
                checkCode(store, req.param("phone"), "login", req.param("captcha"));
            } else {
                throw new ApiException("1", "请输入密码");
            }
            return store.issueToken(user);
        });
        // after a WeChat log-in: binds the WeChat account to the phone's user and logs them in
        server.route("login/bindPhone", req -> {
            if (req.param("accessToken", "").isEmpty()) {
                throw new ApiException("1", "微信授权已失效，请重新登录");
            }
            JSONObject user = user(store, req.param("phone"));
            checkCode(store, req.param("phone"), "bindphone", req.param("code"));
            user.put("appWechat", true);
            return store.issueToken(user);
        });
        server.route("login/changePas", req -> {
            JSONObject user = user(store, req.param("phone"));
            checkCode(store, req.param("phone"), null, req.param("captcha"));
            user.put("password", req.param("password", ""));
            return null;
        });
    }

    private static JSONObject user(Store store, String phone) throws ApiException {
        JSONObject user = store.userByPhone(phone);
        if (user == null) {
            throw new ApiException("1", "该手机号未注册");
        }
        return user;
    }

    /**
     * The code must be the latest one sent to the phone: of that msgType, or of any when null.
     */
    private static void checkCode(Store store, String phone, String msgType, String code) throws ApiException {
        String latest = null;
        for (Object o : store.list("smsCodes")) {
            JSONObject sms = (JSONObject) o;
            if (sms.getString("phone").equals(phone) && (msgType == null || msgType.equals(sms.getString("msgType")))) {
                latest = sms.getString("code");
            }
        }
        if (latest == null || !latest.equals(code)) {
            throw new ApiException("1", "验证码错误");
        }
    }
}
