/*
 * Holds the view references for the goods selection layout: the included title binding, a
 * RecyclerView of goods and two text views. Each is final and set once by a subclass constructor,
 * and no bindable variables are declared.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySalesChooseGoodsBinding extends ViewDataBinding {
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvSure;

  protected ActivitySalesChooseGoodsBinding(Object _bindingComponent, View _root, int _localFieldCount, NormalLayoutTitleBinding include, RecyclerView rvGoods, TextView tvCheckAll, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rvGoods = rvGoods;
    this.tvCheckAll = tvCheckAll;
    this.tvSure = tvSure;
  }
}
