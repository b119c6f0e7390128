/*
 * Declares the views of the bind-phone-number layout: the phone and code inputs, the get-code
 * text, the submit button and the included shared title binding. There is no bindable variable,
 * and the concrete binding assigns every field through the constructor.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindPhoneNumBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhoneNum;

  /**
   * A child binding for the shared title layout, not a plain view.
   */
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final TextView tvGainCode;

  protected ActivityBindPhoneNumBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, EditText etCode, EditText etPhoneNum, NormalLayoutTitleBinding include, TextView tvGainCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.etCode = etCode;
    this.etPhoneNum = etPhoneNum;
    this.include = include;
    this.tvGainCode = tvGainCode;
  }
}
