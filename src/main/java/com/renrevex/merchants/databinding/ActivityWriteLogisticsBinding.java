/*
 * Holds direct references to a logistics entry screen's views: three edit fields, a nested
 * title-bar binding, a photo list and two text views. The constructor passes binding bookkeeping
 * to ViewDataBinding and stores every view exactly as given, so screen code reaches them without
 * looking them up by id.
 */
package com.renrevex.merchants.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityWriteLogisticsBinding extends ViewDataBinding {
  @NonNull
  public final EditText etMsg;

  @NonNull
  public final EditText etOrder;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final NormalLayoutTitleBinding include;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Parameters are in alphabetical field order, which differs from layout order, so the concrete
   * binding maps each slot to its parameter.
   */
  protected ActivityWriteLogisticsBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etMsg, EditText etOrder, EditText etPhone, NormalLayoutTitleBinding include, RecyclerView rvPhoto, TextView tvChoose, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMsg = etMsg;
    this.etOrder = etOrder;
    this.etPhone = etPhone;
    this.include = include;
    this.rvPhoto = rvPhoto;
    this.tvChoose = tvChoose;
    this.tvSubmit = tvSubmit;
  }
}
