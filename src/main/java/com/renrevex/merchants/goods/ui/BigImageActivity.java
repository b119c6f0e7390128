/*
 * Shows the image at the url extra, loaded with Glide into a black full-screen ImageView scaled to
 * fit. The view's transition name "image" matches the one IntentUtils.startBigImage uses for the
 * shared-element animation, and a tap finishes with the reverse transition.
 */
package com.renrevex.merchants.goods.ui;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renrevex.baselib.base.BaseActivity;

/**
 * The picture of the "url" extra on a black screen; a tap closes it.
 */
public class BigImageActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setTransitionName("image");
        setContentView(imageView);
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imageView);
        imageView.setOnClickListener(v -> finishAfterTransition());
    }
}
