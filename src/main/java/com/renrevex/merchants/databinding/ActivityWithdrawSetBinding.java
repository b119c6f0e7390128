/*
 * Holds direct references to a withdrawal settings screen's views: two edit fields, a nested
 * title-bar binding and two text views. The constructor hands binding bookkeeping to
 * ViewDataBinding and stores each view as passed in, so screen code can reach them without looking
 * them up by id.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWithdrawSetBinding extends ViewDataBinding {
  @NonNull
  public final EditText etZfbName;

  @NonNull
  public final EditText etZfbPhone;

  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final TextView tvGainCode;

  @NonNull
  public final TextView tvSure;

  protected ActivityWithdrawSetBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etZfbName, EditText etZfbPhone, NormalLayoutTitleBinding include, TextView tvGainCode, TextView tvSure) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etZfbName = etZfbName;
    this.etZfbPhone = etZfbPhone;
    this.include = include;
    this.tvGainCode = tvGainCode;
    this.tvSure = tvSure;
  }
}
