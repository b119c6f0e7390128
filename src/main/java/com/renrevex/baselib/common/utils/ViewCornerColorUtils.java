/*
 * Replaces a view's background with a new GradientDrawable: the same radius on every corner, a
 * stroke, and a fill. The colours are ARGB ints, not resource ids.
 */
package com.renrevex.baselib.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class ViewCornerColorUtils {

    /**
     * A rounded background: stroke width and corner radius in px.
     */
    public static void setShapeColor(View view, int strokeWidth, int radius, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setColor(fillColor);
        view.setBackground(drawable);
    }
}
