/*
 * Colours the first match of a substring inside a TextView's text.
 */
package com.renrevex.baselib.common.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class StringUtils {

    /**
     * Shows text in tv with the first occurrence of part in the accent colour.
     */
    public static void changeTextColr(String text, String part, TextView tv) {
        SpannableString spannable = new SpannableString(text);
        // A null part, or one not found, gives start -1, and the text is shown plain. Example:
        // text "共3件" with part "3" gives start 1 and a coloured range from 1 to 2.
        int start = part == null ? -1 : text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6505")), start, start + part.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(spannable);
    }
}
