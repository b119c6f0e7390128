/*
 * Stand-in for the toast library com.hjq.toast (ToastUtils), which no registry here serves:
 * only the members the app calls, showing a plain Android short toast.
 */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }
}
