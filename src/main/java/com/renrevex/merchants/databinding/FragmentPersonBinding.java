/*
 * Declares the person fragment's view references, from a banner and avatar image to four lists, a
 * refresh layout and name and month texts, plus one bindable variable holding a PersonViewModel.
 * Screen code supplies that model through setPerson, which the concrete binding implements to
 * observe it and wire click handling; getPerson just returns the stored field.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renrevex.merchants.person.viewmodel.PersonViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentPersonBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView circlePerson;

  @NonNull
  public final ImageView ivSet;

  @NonNull
  public final RelativeLayout rlOrder;

  @NonNull
  public final RelativeLayout rlPersonVip;

  @NonNull
  public final RecyclerView rvGuessYouLike;

  @NonNull
  public final RecyclerView rvPerson;

  @NonNull
  public final RecyclerView rvPersonAddress;

  @NonNull
  public final RecyclerView rvPersonCommonFun;

  @NonNull
  public final SmartRefreshLayout smartLayout;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPersonName;

  /**
   * Protected so the concrete binding can assign it in setPerson; it is null until a model is
   * supplied, and click handlers read it at click time.
   */
  @Bindable
  protected PersonViewModel mPerson;

  protected FragmentPersonBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, ImageView circlePerson, ImageView ivSet, RelativeLayout rlOrder, RelativeLayout rlPersonVip, RecyclerView rvGuessYouLike, RecyclerView rvPerson, RecyclerView rvPersonAddress, RecyclerView rvPersonCommonFun, SmartRefreshLayout smartLayout, TextView tvMonth, TextView tvPersonName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.circlePerson = circlePerson;
    this.ivSet = ivSet;
    this.rlOrder = rlOrder;
    this.rlPersonVip = rlPersonVip;
    this.rvGuessYouLike = rvGuessYouLike;
    this.rvPerson = rvPerson;
    this.rvPersonAddress = rvPersonAddress;
    this.rvPersonCommonFun = rvPersonCommonFun;
    this.smartLayout = smartLayout;
    this.tvMonth = tvMonth;
    this.tvPersonName = tvPersonName;
  }

  /**
   * Implementations store the model in mPerson and schedule a rebind; null is allowed.
   */
  public abstract void setPerson(@Nullable PersonViewModel person);

  @Nullable
  public PersonViewModel getPerson() {
    return mPerson;
  }
}
