package com.renrevex.baselib.common.utils;

import android.content.res.Resources;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for images with rounded corners.
 */
public class GlideRoundTransform {

    /**
     * radius in dp; 0 gives square corners.
     */
    public static RequestOptions getOptions(int radius) {
        int px = Math.max(1, Math.round(radius * Resources.getSystem().getDisplayMetrics().density));
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(px));
    }
}
