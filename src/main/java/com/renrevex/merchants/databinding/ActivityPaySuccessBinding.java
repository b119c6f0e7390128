/*
 * Holds the view references for the payment success layout: the included title binding, a
 * RecyclerView, a SmartRefreshLayout and two text views. All are final and set once in the
 * constructor, and no bindable variables are added.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPaySuccessBinding extends ViewDataBinding {
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final RecyclerView rvGuessYouLike;

  /**
   * A refresh container from the SmartRefresh library; the subclass casts the mapped view to this
   * type, so the layout must use the same class.
   */
  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvPayCheckOrder;

  protected ActivityPaySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, NormalLayoutTitleBinding include, RecyclerView rvGuessYouLike, SmartRefreshLayout smartLayout, TextView tvGo, TextView tvPayCheckOrder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rvGuessYouLike = rvGuessYouLike;
    this.smartLayout = smartLayout;
    this.tvGo = tvGo;
    this.tvPayCheckOrder = tvPayCheckOrder;
  }
}
