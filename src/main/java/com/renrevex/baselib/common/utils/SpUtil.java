/*
 * Wraps the private SharedPreferences file "user_data", fetched through BaseApplication's context
 * on every call. BaseApplication.onCreate must therefore have run before any method here is used.
 */
package com.renrevex.baselib.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrevex.baselib.base.BaseApplication;

/**
 * String key/value store of the user's data.
 */
public class SpUtil {
    private static SharedPreferences preferences() {
        return BaseApplication.getContext().getSharedPreferences("user_data", Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is not stored.
     */
    public static String find(String key) {
        return preferences().getString(key, "");
    }

    public static void saveOrUpdate(String key, String value) {
        // apply writes to disk in the background, but the new value can be read back immediately.
        preferences().edit().putString(key, value).apply();
    }

    public static void clearAll() {
        // Removes every key in this one preferences file only.
        preferences().edit().clear().apply();
    }
}
