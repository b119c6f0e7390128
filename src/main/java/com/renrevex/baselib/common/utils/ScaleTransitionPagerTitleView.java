/*
 * A MagicIndicator tab title that keeps its parent's colour change and also scales evenly on both
 * axes. onSelected and onDeselected set the end sizes, and onEnter and onLeave interpolate between
 * them during a page swipe.
 */
package com.renrevex.baselib.common.utils;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that grows to full size as it is selected and shrinks to minScale as it is left.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(mMinScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from mMinScale to 1: with 0.75 and enterPercent 0.4, the scale is 0.75 + 0.25 ×
        // 0.4 = 0.85.
        setScale(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Linear from 1 to mMinScale: with 0.75 and leavePercent 0.4, the scale is 1 − 0.25 × 0.4
        // = 0.9.
        setScale(1.0f + (mMinScale - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * The new minimum applies from the next callback; the scale already shown is left unchanged.
     */
    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
