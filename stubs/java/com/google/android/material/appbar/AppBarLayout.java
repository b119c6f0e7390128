/*
 * Stand-in for the Material library's AppBarLayout, which the app does not use: the
 * SmartRefreshLayout kernel names it (DesignUtil, for an app bar inside a CoordinatorLayout), and
 * the JVM's verifier must load it before a refresh layout attaches. Only the members named there.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
