/*
 * Binds the earnings screen layout to typed fields: a subclass constructor hands in each view
 * reference once, and the bindable MyEarningListViewModel field holds the screen's single
 * variable. Subclasses must implement setMyEarnings so that assigning a model also marks the
 * binding dirty and schedules a rebind. getMyEarnings only reads the stored field and never
 * triggers binding work.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrevex.merchants.person.viewmodel.MyEarningListViewModel;

public abstract class ActivityMyEarningsBinding extends ViewDataBinding {
  /**
   * A child binding for the included title layout rather than a plain View; the implementation
   * runs its bindings as part of every rebind of this one.
   */
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final RecyclerView rvIncome;

  @NonNull
  public final TextView tvAllIncome;

  @NonNull
  public final TextView tvApplyWithdraw;

  @NonNull
  public final TextView tvMyEarnings;

  @NonNull
  public final TextView tvToEnterAccount;

  @NonNull
  public final TextView tvWithdrawDetail;

  @NonNull
  public final TextView tvWithdrawRule;

  @NonNull
  public final View viewAllIncome;

  @NonNull
  public final View viewToEnterAccount;

  /**
   * Written only through setMyEarnings; while it is null the implementation ignores taps on the
   * five clickable text views.
   */
  @Bindable
  protected MyEarningListViewModel mMyEarnings;

  /**
   * Only stores references; _localFieldCount tells the base class how many observable slots to
   * track, which is 2 in the implementation (title binding and model).
   */
  protected ActivityMyEarningsBinding(Object _bindingComponent, View _root, int _localFieldCount, NormalLayoutTitleBinding include, RecyclerView rvIncome, TextView tvAllIncome, TextView tvApplyWithdraw, TextView tvMyEarnings, TextView tvToEnterAccount, TextView tvWithdrawDetail, TextView tvWithdrawRule, View viewAllIncome, View viewToEnterAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.rvIncome = rvIncome;
    this.tvAllIncome = tvAllIncome;
    this.tvApplyWithdraw = tvApplyWithdraw;
    this.tvMyEarnings = tvMyEarnings;
    this.tvToEnterAccount = tvToEnterAccount;
    this.tvWithdrawDetail = tvWithdrawDetail;
    this.tvWithdrawRule = tvWithdrawRule;
    this.viewAllIncome = viewAllIncome;
    this.viewToEnterAccount = viewToEnterAccount;
  }

  public abstract void setMyEarnings(@Nullable MyEarningListViewModel myEarnings);

  @Nullable
  public MyEarningListViewModel getMyEarnings() {
    return mMyEarnings;
  }
}
