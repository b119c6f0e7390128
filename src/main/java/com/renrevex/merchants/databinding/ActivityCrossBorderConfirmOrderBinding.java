/*
 * Declares the typed view handles and the confirmOrder variable for the
 * activity_cross_border_confirm_order layout, and supplies static inflate and bind entry points.
 * The inflate overloads without a component pass the default component to their deprecated
 * counterparts, which call ViewDataBinding.inflateInternal with that layout id. bind(view) passes
 * the default component to the two-argument bind, which casts the binding found for an existing
 * view. A concrete subclass locates the views, hands them to the protected constructor and
 * implements setConfirmOrder; callers read the view fields directly.
 */
package com.renrevex.merchants.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renrevex.merchants.R;
import com.renrevex.merchants.pay.viewmodel.ConfirmOrderViewModel;

public abstract class ActivityCrossBorderConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final TextView btAddAddress;

  /**
   * The EditText fields get no bound text from the subclass, which only attaches click listeners,
   * so entered values must be read from the widgets themselves.
   */
  @NonNull
  public final EditText etIdNum;

  @NonNull
  public final EditText etLeaveMsg;

  @NonNull
  public final EditText etMyEarning;

  @NonNull
  public final EditText etName;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling it
   * shows or hides that block as a unit.
   */
  @NonNull
  public final Group groupEarning;

  @NonNull
  public final Group groupName;

  /**
   * Nested binding for the title layout. It keeps its own pending state, which the subclass
   * invalidates and executes alongside this binding.
   */
  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final ImageView ivUserAddress;

  /**
   * Declared as a TextView, not an ImageView, so casting it to ImageView would fail.
   */
  @NonNull
  public final TextView ivUserArrow;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlUserAddress;

  @NonNull
  public final RecyclerView rvBuy;

  @NonNull
  public final RecyclerView rvPayMessages;

  @NonNull
  public final TextView tvAgreeLeft;

  @NonNull
  public final TextView tvAgreeRigjt;

  @NonNull
  public final TextView tvButtonRight;

  @NonNull
  public final TextView tvConsumerNotice;

  @NonNull
  public final TextView tvCrossBorderTitle;

  @NonNull
  public final TextView tvDiscountContent;

  @NonNull
  public final TextView tvDiscountLeft;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvIdNum;

  @NonNull
  public final TextView tvLeaveMsg;

  @NonNull
  public final TextView tvMyEarning;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRealPay;

  @NonNull
  public final TextView tvRealPayLeft;

  @NonNull
  public final TextView tvRealPayYuan;

  @NonNull
  public final TextView tvUserAddress;

  @NonNull
  public final TextView tvUserDefault;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserPhone;

  @NonNull
  public final TextView tvUserRealPay;

  @NonNull
  public final TextView tvUserRealPayLeft;

  @NonNull
  public final View viewBottomName;

  @NonNull
  public final View viewEarning;

  @NonNull
  public final View viewLeaveMsg;

  @NonNull
  public final View viewMyEarning;

  @NonNull
  public final View viewName;

  @NonNull
  public final View viewUsDiscount;

  /**
   * Written by the subclass's setConfirmOrder and read both by getConfirmOrder and by the
   * subclass's click callback.
   */
  @Bindable
  protected ConfirmOrderViewModel mConfirmOrder;

  /**
   * Receives every view already located and cast by the subclass. _localFieldCount is the number
   * of observed slots the base class tracks; the subclass passes 2.
   */
  protected ActivityCrossBorderConfirmOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btAddAddress, EditText etIdNum, EditText etLeaveMsg,
      EditText etMyEarning, EditText etName, Group groupEarning, Group groupName,
      NormalLayoutTitleBinding include, ImageView ivUserAddress, TextView ivUserArrow,
      RelativeLayout rlBottom, RelativeLayout rlUserAddress, RecyclerView rvBuy,
      RecyclerView rvPayMessages, TextView tvAgreeLeft, TextView tvAgreeRigjt,
      TextView tvButtonRight, TextView tvConsumerNotice, TextView tvCrossBorderTitle,
      TextView tvDiscountContent, TextView tvDiscountLeft, TextView tvDiscountPrice,
      TextView tvIdNum, TextView tvLeaveMsg, TextView tvMyEarning, TextView tvName,
      TextView tvRealPay, TextView tvRealPayLeft, TextView tvRealPayYuan, TextView tvUserAddress,
      TextView tvUserDefault, TextView tvUserName, TextView tvUserPhone, TextView tvUserRealPay,
      TextView tvUserRealPayLeft, View viewBottomName, View viewEarning, View viewLeaveMsg,
      View viewMyEarning, View viewName, View viewUsDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btAddAddress = btAddAddress;
    this.etIdNum = etIdNum;
    this.etLeaveMsg = etLeaveMsg;
    this.etMyEarning = etMyEarning;
    this.etName = etName;
    this.groupEarning = groupEarning;
    this.groupName = groupName;
    this.include = include;
    this.ivUserAddress = ivUserAddress;
    this.ivUserArrow = ivUserArrow;
    this.rlBottom = rlBottom;
    this.rlUserAddress = rlUserAddress;
    this.rvBuy = rvBuy;
    this.rvPayMessages = rvPayMessages;
    this.tvAgreeLeft = tvAgreeLeft;
    this.tvAgreeRigjt = tvAgreeRigjt;
    this.tvButtonRight = tvButtonRight;
    this.tvConsumerNotice = tvConsumerNotice;
    this.tvCrossBorderTitle = tvCrossBorderTitle;
    this.tvDiscountContent = tvDiscountContent;
    this.tvDiscountLeft = tvDiscountLeft;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvIdNum = tvIdNum;
    this.tvLeaveMsg = tvLeaveMsg;
    this.tvMyEarning = tvMyEarning;
    this.tvName = tvName;
    this.tvRealPay = tvRealPay;
    this.tvRealPayLeft = tvRealPayLeft;
    this.tvRealPayYuan = tvRealPayYuan;
    this.tvUserAddress = tvUserAddress;
    this.tvUserDefault = tvUserDefault;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.tvUserRealPay = tvUserRealPay;
    this.tvUserRealPayLeft = tvUserRealPayLeft;
    this.viewBottomName = viewBottomName;
    this.viewEarning = viewEarning;
    this.viewLeaveMsg = viewLeaveMsg;
    this.viewMyEarning = viewMyEarning;
    this.viewName = viewName;
    this.viewUsDiscount = viewUsDiscount;
  }

  /**
   * The subclass implementation stores the value, moves change observation to it and schedules a
   * rebind; null is accepted.
   */
  public abstract void setConfirmOrder(@Nullable ConfirmOrderViewModel confirmOrder);

  @Nullable
  public ConfirmOrderViewModel getConfirmOrder() {
    return mConfirmOrder;
  }

  @NonNull
  public static ActivityCrossBorderConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one was configured through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityCrossBorderConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for the new view tree.
    return ViewDataBinding.<ActivityCrossBorderConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_cross_border_confirm_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCrossBorderConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object.
   */
  @Deprecated
  @NonNull
  public static ActivityCrossBorderConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCrossBorderConfirmOrderBinding>inflateInternal(inflater, R.layout.activity_cross_border_confirm_order, null, false, component);
  }

  /**
   * Creates a binding for a view tree that is already inflated, instead of inflating a new one.
   */
  public static ActivityCrossBorderConfirmOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The binding component is passed as Object.
   */
  @Deprecated
  public static ActivityCrossBorderConfirmOrderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from activity_cross_border_confirm_order.
    return (ActivityCrossBorderConfirmOrderBinding)bind(component, view, R.layout.activity_cross_border_confirm_order);
  }
}
