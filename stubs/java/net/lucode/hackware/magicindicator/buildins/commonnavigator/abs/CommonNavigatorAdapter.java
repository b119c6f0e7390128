/*
 * Stand-in for the MagicIndicator tab library (net.lucode.hackware.magicindicator), which no
 * registry here serves: only the members the app uses, written from its calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
