/*
 * Holds direct references to the views of an address screen layout: an add button, a list and a
 * nested title-bar binding. The constructor hands binding bookkeeping to ViewDataBinding, then
 * stores each view exactly as it is passed in.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityTradeAddressBinding extends ViewDataBinding {
  @NonNull
  public final View btAddAddress;

  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final RecyclerView rvAddress;

  protected ActivityTradeAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, View btAddAddress, NormalLayoutTitleBinding include, RecyclerView rvAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddAddress = btAddAddress;
    this.include = include;
    this.rvAddress = rvAddress;
  }
}
