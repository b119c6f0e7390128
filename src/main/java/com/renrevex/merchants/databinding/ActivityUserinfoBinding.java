/*
 * Holds direct references to a user info screen's views: a nested title-bar binding plus address,
 * name and phone text views. The constructor passes binding bookkeeping to ViewDataBinding and
 * stores each view exactly as it is handed in.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserinfoBinding extends ViewDataBinding {
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  protected ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, NormalLayoutTitleBinding include, TextView tvAddress, TextView tvName, TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }
}
