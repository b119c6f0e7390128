/*
 * Exposes typed handles to the brand detail screen's views and one bindable variable, a
 * BrandListViewModel held in mBrand. ActivityBrandDetailListBindingImpl fills the view fields
 * through this constructor and implements setBrand; getBrand then returns the stored model, or
 * null until one is set.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrevex.merchants.classify.viewmodel.BrandListViewModel;

public abstract class ActivityBrandDetailListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout ctSearch;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivBrandPicture;

  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBrandName;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewLogoBg;

  /**
   * Stays null until setBrand runs; while it is null, taps on the back and search views do
   * nothing.
   */
  @Bindable
  protected BrandListViewModel mBrand;

  /**
   * Several arguments share a type, so a swapped pair would still compile; the order must match
   * the casts in ActivityBrandDetailListBindingImpl.
   */
  protected ActivityBrandDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout ctSearch, ImageView ivBrandLogo, ImageView ivBrandPicture, RecyclerView rvGoods, NestedScrollView scroll, TextView tvBack, TextView tvBrandName, TextView tvSearch, View viewLogoBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctSearch = ctSearch;
    this.ivBrandLogo = ivBrandLogo;
    this.ivBrandPicture = ivBrandPicture;
    this.rvGoods = rvGoods;
    this.scroll = scroll;
    this.tvBack = tvBack;
    this.tvBrandName = tvBrandName;
    this.tvSearch = tvSearch;
    this.viewLogoBg = viewLogoBg;
  }

  /**
   * The implementation stores the model, registers it for change events and schedules a rebind.
   */
  public abstract void setBrand(@Nullable BrandListViewModel brand);

  @Nullable
  public BrandListViewModel getBrand() {
    return mBrand;
  }
}
