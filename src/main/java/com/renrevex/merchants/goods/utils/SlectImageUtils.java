package com.renrevex.merchants.goods.utils;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.renrevex.baselib.base.BaseActivity;
import com.renrevex.merchants.webview.utils.GlideEngine;

public class SlectImageUtils {

    /**
     * Picks one picture from the gallery, compressed, optionally cropped; the activity gets it in
     * onActivityResult with request code 1.
     */
    public static void selectImage(BaseActivity activity, boolean crop) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isEnableCrop(crop)
                .isCompress(true)
                .isCamera(false)
                .forResult(1);
    }
}
