/*
 * Declares the two views of the advert layout, an image and a time text, with no bindable
 * variables. The concrete binding assigns both through the constructor.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAdvertBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvTime;

  protected ActivityAdvertBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.tvTime = tvTime;
  }
}
