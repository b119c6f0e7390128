/*
 * Gives typed, final access to the views of the shop-cart layout: four view groups, two cart
 * lists, and the text and image views that show totals or take clicks. It also holds the one
 * ShopCartViewModel variable the layout binds. A concrete subclass finds the views, passes them to
 * the constructor and implements setShopCart, which stores the model and schedules a rebind;
 * getShopCart only reads the stored field.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrevex.merchants.home.viewmodel.ShopCartViewModel;

public abstract class FragmentShopCartBinding extends ViewDataBinding {
  @NonNull
  public final Group group;

  @NonNull
  public final Group groupDelete;

  @NonNull
  public final Group groupInvalid;

  @NonNull
  public final Group groupShop;

  @NonNull
  public final ImageView ivAddress;

  /**
   * Typed only as View, so callers get no ImageView methods without a cast.
   */
  @NonNull
  public final View ivCommon;

  @NonNull
  public final View ivCross;

  @NonNull
  public final View ivDirect;

  @NonNull
  public final RecyclerView rvCartOrder;

  @NonNull
  public final RecyclerView rvCartOrderInvalid;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvCross;

  @NonNull
  public final TextView tvDeleteGoods;

  @NonNull
  public final TextView tvDirect;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvHaveCoupon;

  @NonNull
  public final TextView tvIncludeTax;

  @NonNull
  public final TextView tvJoinCollect;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView viewCheckCoupon;

  /**
   * Null until setShopCart stores a model; protected so the subclass can write it.
   */
  @Bindable
  protected ShopCartViewModel mShopCart;

  /**
   * The view arguments are stored in declaration order, and several share a type, so a subclass
   * that swaps two of them still compiles but wires the wrong views; _localFieldCount goes to
   * ViewDataBinding as the number of observed objects.
   */
  protected FragmentShopCartBinding(Object _bindingComponent, View _root, int _localFieldCount, Group group, Group groupDelete, Group groupInvalid, Group groupShop, ImageView ivAddress, View ivCommon, View ivCross, View ivDirect, RecyclerView rvCartOrder, RecyclerView rvCartOrderInvalid, TextView tvAddress, TextView tvClear, TextView tvCommon, TextView tvCross, TextView tvDeleteGoods, TextView tvDirect, TextView tvEdit, TextView tvHaveCoupon, TextView tvIncludeTax, TextView tvJoinCollect, TextView tvNum, TextView tvSelectAll, TextView tvShop, TextView tvTotalPrice, TextView viewCheckCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.group = group;
    this.groupDelete = groupDelete;
    this.groupInvalid = groupInvalid;
    this.groupShop = groupShop;
    this.ivAddress = ivAddress;
    this.ivCommon = ivCommon;
    this.ivCross = ivCross;
    this.ivDirect = ivDirect;
    this.rvCartOrder = rvCartOrder;
    this.rvCartOrderInvalid = rvCartOrderInvalid;
    this.tvAddress = tvAddress;
    this.tvClear = tvClear;
    this.tvCommon = tvCommon;
    this.tvCross = tvCross;
    this.tvDeleteGoods = tvDeleteGoods;
    this.tvDirect = tvDirect;
    this.tvEdit = tvEdit;
    this.tvHaveCoupon = tvHaveCoupon;
    this.tvIncludeTax = tvIncludeTax;
    this.tvJoinCollect = tvJoinCollect;
    this.tvNum = tvNum;
    this.tvSelectAll = tvSelectAll;
    this.tvShop = tvShop;
    this.tvTotalPrice = tvTotalPrice;
    this.viewCheckCoupon = viewCheckCoupon;
  }

  /**
   * Null is allowed; the subclass decides how storing it triggers a rebind.
   */
  public abstract void setShopCart(@Nullable ShopCartViewModel shopCart);

  /**
   * Returns the last model set, or null before any.
   */
  @Nullable
  public ShopCartViewModel getShopCart() {
    return mShopCart;
  }
}
