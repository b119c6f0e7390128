/*
 * Holds direct references to a home screen fragment's views: a title row with search and message
 * text views, a pull-to-refresh layout, a nested scroll view and two lists. The constructor passes
 * binding bookkeeping to ViewDataBinding and stores each view exactly as given; this binding
 * declares no variables.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentHomeTemplateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final RecyclerView multiRecycler;

  @NonNull
  public final RecyclerView rvGuessYouLike;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSearch;

  protected FragmentHomeTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutTitle, RecyclerView multiRecycler, RecyclerView rvGuessYouLike, NestedScrollView scrollView, SmartRefreshLayout smartLayout, TextView tvMessage, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitle = layoutTitle;
    this.multiRecycler = multiRecycler;
    this.rvGuessYouLike = rvGuessYouLike;
    this.scrollView = scrollView;
    this.smartLayout = smartLayout;
    this.tvMessage = tvMessage;
    this.tvSearch = tvSearch;
  }
}
