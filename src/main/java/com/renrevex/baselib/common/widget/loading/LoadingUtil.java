/*
 * Adds a full-size, clickable FrameLayout holding a centred ProgressBar to the activity's
 * android.R.id.content. The overlay is tagged so it can be found again, which keeps it to at most
 * one per screen. Contexts that are not an Activity have no content view, so both calls do nothing
 * for them. The Fragment overloads go through the host activity.
 */
package com.renrevex.baselib.common.widget.loading;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/**
 * A spinner laid over a screen's content while a request runs; hiding it where none is shown does
 * nothing.
 */
public class LoadingUtil {
    private static final String TAG = "loading_overlay";

    public static void showLoading(Context context) {
        ViewGroup content = content(context);
        // If an overlay is already there, nothing is added. Calls are not counted: with two
        // requests running, the first hideLoading removes the overlay.
        if (content == null || content.findViewWithTag(TAG) != null) {
            return;
        }
        FrameLayout overlay = new FrameLayout(context);
        overlay.setTag(TAG);
        // Clickable so the overlay takes touches and the views under it get none while it is
        // shown.
        overlay.setClickable(true);
        ProgressBar progressBar = new ProgressBar(context);
        overlay.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added as the last child of the content FrameLayout, so it is drawn on top of the
        // screen's layout.
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void showLoading(Fragment fragment) {
        // A detached fragment gives a null activity, which content() turns into no overlay.
        showLoading(fragment.getActivity());
    }

    public static void hideLoading(Context context) {
        ViewGroup content = content(context);
        View overlay = content == null ? null : content.findViewWithTag(TAG);
        if (overlay != null) {
            content.removeView(overlay);
        }
    }

    public static void hideLoading(Fragment fragment) {
        hideLoading(fragment.getActivity());
    }

    private static ViewGroup content(Context context) {
        if (!(context instanceof Activity)) {
            return null;
        }
        return ((Activity) context).findViewById(android.R.id.content);
    }
}
