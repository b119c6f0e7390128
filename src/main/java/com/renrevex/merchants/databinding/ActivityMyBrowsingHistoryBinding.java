/*
 * Declares typed handles to the browsing history screen's views: the title layout as a nested
 * NormalLayoutTitleBinding, a RelativeLayout, a RecyclerView and four TextViews. No bindable
 * variable is declared; ActivityMyBrowsingHistoryBindingImpl fills the fields through the
 * constructor.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMyBrowsingHistoryBinding extends ViewDataBinding {
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvNum;

  /**
   * The four TextViews arrive last in the order tvCheckAll, tvDelete, tvEdit, tvNum; a swapped
   * pair would still compile, so callers must keep this order.
   */
  protected ActivityMyBrowsingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, NormalLayoutTitleBinding include, RelativeLayout rlBottom, RecyclerView rvHistory, TextView tvCheckAll, TextView tvDelete, TextView tvEdit, TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rlBottom = rlBottom;
    this.rvHistory = rvHistory;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvNum = tvNum;
  }
}
