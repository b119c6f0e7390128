/*
 * Declares typed handles to the login screen's views: a Button, a CheckBox, two EditTexts, two
 * LinearLayouts, four TextViews and the title layout as a nested NormalLayoutTitleBinding. No
 * bindable variable is declared, so the binding only exposes views; ActivityLoginBindingImpl fills
 * them through the constructor.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbLoginProtocolTv;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final LinearLayout llUsernameLogin;

  @NonNull
  public final LinearLayout llWxLogin;

  @NonNull
  public final TextView tvGainCode;

  @NonNull
  public final TextView tvPrivacyProtol;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterProtol;

  /**
   * Takes eleven arguments in a fixed order; with four TextViews, two EditTexts and two
   * LinearLayouts among them, a swapped pair of the same type would still compile, so the order
   * must match the implementation's casts.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnLogin, CheckBox cbLoginProtocolTv, EditText etPhoneNum, EditText etVerificationCode, NormalLayoutTitleBinding include, LinearLayout llUsernameLogin, LinearLayout llWxLogin, TextView tvGainCode, TextView tvPrivacyProtol, TextView tvRegister, TextView tvRegisterProtol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbLoginProtocolTv = cbLoginProtocolTv;
    this.etPhoneNum = etPhoneNum;
    this.etVerificationCode = etVerificationCode;
    this.include = include;
    this.llUsernameLogin = llUsernameLogin;
    this.llWxLogin = llWxLogin;
    this.tvGainCode = tvGainCode;
    this.tvPrivacyProtol = tvPrivacyProtol;
    this.tvRegister = tvRegister;
    this.tvRegisterProtol = tvRegisterProtol;
  }
}
