/*
 * Holds typed handles to the hot-sell list screen: a MagicIndicator, an ImageView and a ViewPager.
 * No bindable variable is declared, so the binding only exposes views for
 * ActivityHotSellListBindingImpl to fill.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityHotSellListBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView viewHot;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The local field count is passed up unchanged; the implementation passes 0 because it observes
   * nothing.
   */
  protected ActivityHotSellListBinding(Object _bindingComponent, View _root, int _localFieldCount, MagicIndicator magicIndicator, ImageView viewHot, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.viewHot = viewHot;
    this.viewPager = viewPager;
  }
}
