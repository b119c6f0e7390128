/*
 * Declares typed handles to the collection screen's views: the title layout as a nested
 * NormalLayoutTitleBinding, a RelativeLayout, a RecyclerView and four TextViews. No bindable
 * variable is declared; ActivityMyCollectBindingImpl fills the fields through the constructor.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvCollect;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNum;

  /**
   * The four TextViews come last as tvCheckAll, tvDelete, tvEdit, tvNum; since they share a type a
   * swap would compile, so the order must match the implementation's casts.
   */
  protected ActivityMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount, NormalLayoutTitleBinding include, RelativeLayout rlBottom, RecyclerView rvCollect, TextView tvCheckAll, TextView tvDelete, TextView tvEdit, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rlBottom = rlBottom;
    this.rvCollect = rvCollect;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvNum = tvNum;
  }
}
