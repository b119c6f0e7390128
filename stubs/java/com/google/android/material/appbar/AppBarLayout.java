/*
 * Stand-in for material's AppBarLayout (the material library is not among the app's libraries):
 * SmartRefreshLayout's DesignUtil hooks an AppBarLayout found inside a CoordinatorLayout, and the
 * JVM's verifier needs these types to load DesignUtil at all, where Android just skips the hook.
 * The app has no AppBarLayout; only the members DesignUtil names.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {

    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTotalScrollRange() {
        return 0;
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
