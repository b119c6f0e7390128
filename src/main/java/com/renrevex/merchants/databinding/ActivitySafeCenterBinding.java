/*
 * Holds the view references of the safety center layout: a logout text view, the included title
 * binding, three row views and a text view beside one row. Each reference is final and set once by
 * a subclass constructor, and no bindable variables are declared.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySafeCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView btLogout;

  @NonNull
  public final NormalLayoutTitleBinding include;

  /**
   * The rows are typed only as View, so callers get click and visibility handling but no
   * container-specific methods.
   */
  @NonNull
  public final View rlBindWx;

  @NonNull
  public final View rlEditPas;

  @NonNull
  public final View rlRelationPos;

  @NonNull
  public final TextView tvBindRight;

  protected ActivitySafeCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btLogout, NormalLayoutTitleBinding include, View rlBindWx, View rlEditPas, View rlRelationPos, TextView tvBindRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogout = btLogout;
    this.include = include;
    this.rlBindWx = rlBindWx;
    this.rlEditPas = rlEditPas;
    this.rlRelationPos = rlRelationPos;
    this.tvBindRight = tvBindRight;
  }
}
