/*
 * Declares the views of the bind-phone-success layout, a button and the included shared title
 * binding, with no bindable variable. The concrete binding assigns both through the constructor.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindPhoneSuccessBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final NormalLayoutTitleBinding include;

  protected ActivityBindPhoneSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, NormalLayoutTitleBinding include) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.include = include;
  }
}
