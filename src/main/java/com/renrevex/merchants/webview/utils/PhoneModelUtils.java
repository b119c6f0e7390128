/*
 * Gathers request parameters and small device helpers. getMap builds a fresh map holding the
 * stored token, a device id, the app's version name, the model and the platform. The device id is
 * created once and kept in Hawk, and the clipboard helper is separate from the map.
 */
package com.renrevex.merchants.webview.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.orhanobut.hawk.Hawk;
import com.renrevex.baselib.common.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PhoneModelUtils {

    /**
     * A new map of the keys every request carries: the token and the device's facts.
     */
    public static Map<String, Object> getMap(Context context) {
        String deviceId = Hawk.get("deviceId");
        // The first call generates a random UUID and stores it, so later calls reuse the same id
        // for as long as the Hawk storage survives.
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            Hawk.put("deviceId", deviceId);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", SpUtil.find("token"));
        map.put("deviceId", deviceId);
        map.put("version", getVersion(context));
        map.put("model", Build.MODEL);
        map.put("platform", "android");
        return map;
    }

    /**
     * Reads this package's versionName from the package manager, or returns an empty string when
     * the package is not found.
     */
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void copyContentToClipboard(Context context, String content) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with the content as plain text under the label "text".
        manager.setPrimaryClip(ClipData.newPlainText("text", content));
    }
}
