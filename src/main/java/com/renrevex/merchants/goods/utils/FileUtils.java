package com.renrevex.merchants.goods.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /**
     * Shows the goods name after its labels: 自营 (selfSup 1), 自有仓 (selfWarehouse 1), and the
     * trade type, 保税 (texe 2) or 直邮 (texe 3). The labels are text, so gap, the spacing the
     * callers give for picture labels, is not needed.
     */
    public static void setGoodsNameTitleIcon(Context context, int selfSup, int selfWarehouse, int texe,
                                             String goodsName, TextView tv, int gap) {
        List<String> labels = new ArrayList<>();
        if (selfSup == 1) {
            labels.add("自营");
        }
        if (selfWarehouse == 1) {
            labels.add("自有仓");
        }
        if (texe == 2) {
            labels.add("保税");
        } else if (texe == 3) {
            labels.add("直邮");
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String label : labels) {
            int start = text.length();
            text.append(' ').append(label).append(' ');
            text.setSpan(new BackgroundColorSpan(Color.parseColor("#FF6505")), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(Color.WHITE), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(' ');
        }
        tv.setText(text.append(goodsName == null ? "" : goodsName));
    }
}
