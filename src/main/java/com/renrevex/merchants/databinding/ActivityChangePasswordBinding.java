/*
 * Holds typed handles to the change-password screen's views, with the included title layout as its
 * own NormalLayoutTitleBinding; no bindable variable is declared, so
 * ActivityChangePasswordBindingImpl only fills the fields and forwards work to that nested
 * binding.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final ImageView ivPasVisible;

  /**
   * The include argument is a nested binding, not a View; the other three are plain views stored
   * as given.
   */
  protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, EditText etNewPassword, NormalLayoutTitleBinding include, ImageView ivPasVisible) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etNewPassword = etNewPassword;
    this.include = include;
    this.ivPasVisible = ivPasVisible;
  }
}
