/*
 * Holds the offline payment layout's view references: a submit text view, the included title
 * binding and two RecyclerViews. A subclass constructor sets each one once, and no layout
 * variables are declared.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityPayOfflineBinding extends ViewDataBinding {
  @NonNull
  public final TextView btSubmit;

  /**
   * A child binding object rather than a View; its bindings are run as part of the parent's
   * rebind.
   */
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final RecyclerView rvLimitPic;

  @NonNull
  public final RecyclerView rvPayAccount;

  protected ActivityPayOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btSubmit, NormalLayoutTitleBinding include, RecyclerView rvLimitPic, RecyclerView rvPayAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSubmit = btSubmit;
    this.include = include;
    this.rvLimitPic = rvLimitPic;
    this.rvPayAccount = rvPayAccount;
  }
}
