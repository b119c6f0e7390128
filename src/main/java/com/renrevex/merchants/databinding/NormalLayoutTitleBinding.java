/*
 * Gives typed access to a title bar's two views, the title text and the back view, with no bound
 * variable; a subclass finds the views and passes them to the constructor.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NormalLayoutTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final View normalTitleBack;

  protected NormalLayoutTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView normalTitle, View normalTitleBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.normalTitle = normalTitle;
    this.normalTitleBack = normalTitleBack;
  }
}
