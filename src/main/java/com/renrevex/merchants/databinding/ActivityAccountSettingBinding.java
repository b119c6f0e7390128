/*
 * Declares the typed view references of the account-settings layout and its bindable
 * AccountSettingViewModel variable. The concrete binding fills every field through the constructor
 * and implements the setter.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.renrevex.merchants.person.viewmodel.AccountSettingViewModel;

public abstract class ActivityAccountSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btLogout;

  /**
   * Binding of the included shared title layout, not a plain view.
   */
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final View rlClearCatch;

  @NonNull
  public final View rlReback;

  @NonNull
  public final View rlSafeCenter;

  @NonNull
  public final View rlUserPrivacy;

  @NonNull
  public final View rlUserProtocol;

  @NonNull
  public final TextView tvClearCatch;

  @NonNull
  public final TextView tvVersion;

  /**
   * Read by the concrete binding's click callbacks; it stays null until setAccountSet is called.
   */
  @Bindable
  protected AccountSettingViewModel mAccountSet;

  protected ActivityAccountSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btLogout, NormalLayoutTitleBinding include, View rlClearCatch, View rlReback, View rlSafeCenter, View rlUserPrivacy, View rlUserProtocol, TextView tvClearCatch, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogout = btLogout;
    this.include = include;
    this.rlClearCatch = rlClearCatch;
    this.rlReback = rlReback;
    this.rlSafeCenter = rlSafeCenter;
    this.rlUserPrivacy = rlUserPrivacy;
    this.rlUserProtocol = rlUserProtocol;
    this.tvClearCatch = tvClearCatch;
    this.tvVersion = tvVersion;
  }

  /**
   * The implementation stores the model, observes it for change notifications and requests a
   * rebind.
   */
  public abstract void setAccountSet(@Nullable AccountSettingViewModel accountSet);

  @Nullable
  public AccountSettingViewModel getAccountSet() {
    return mAccountSet;
  }
}
