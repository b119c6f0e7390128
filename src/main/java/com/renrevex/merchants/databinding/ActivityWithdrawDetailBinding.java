/*
 * Holds direct references to a withdrawal detail screen's views, a nested title-bar binding and a
 * list, and stores each one after ViewDataBinding takes the binding bookkeeping.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityWithdrawDetailBinding extends ViewDataBinding {
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final RecyclerView rvWithdraw;

  protected ActivityWithdrawDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, NormalLayoutTitleBinding include, RecyclerView rvWithdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rvWithdraw = rvWithdraw;
  }
}
