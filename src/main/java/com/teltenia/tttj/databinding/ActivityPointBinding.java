/*
 * Holds final references to fourteen views of the point layout: eleven TextViews plus a
 * ConstraintLayout, a RecyclerView and a TitleView. Static factories inflate
 * R.layout.activity_point or attach to a view inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout id, and the overloads without a
 * component supply DataBindingUtil's default one. The views arrive already looked up through the
 * protected constructor, and nothing here fills them with data.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.tttj.R;
import com.teltenia.tttj.ui.view.TitleView;

@SuppressWarnings("unused")
public abstract class ActivityPointBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout ctCard;

  @NonNull
  public final TextView payTypeTv;

  /**
   * Only a reference: no binding here sets an adapter or layout manager, so the screen using it
   * must.
   */
  @NonNull
  public final RecyclerView rcyShop;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvMyPoint;

  @NonNull
  public final TextView tvMyPointValue;

  @NonNull
  public final TextView tvPointForever;

  @NonNull
  public final TextView tvPointForeverValue;

  @NonNull
  public final TextView tvPointTemp;

  /**
   * Like the other value TextViews, this gets no text from a binding expression; the caller writes
   * it.
   */
  @NonNull
  public final TextView tvPointTempValue;

  @NonNull
  public final TextView tvPro;

  @NonNull
  public final TextView tvRechargePoint;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSelect;

  /**
   * Parameters are alphabetical by field name, which is the order ActivityPointBindingImpl follows
   * when casting its array slots.
   */
  protected ActivityPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout ctCard, TextView payTypeTv, RecyclerView rcyShop, TitleView titleView,
      TextView tvMyPoint, TextView tvMyPointValue, TextView tvPointForever,
      TextView tvPointForeverValue, TextView tvPointTemp, TextView tvPointTempValue, TextView tvPro,
      TextView tvRechargePoint, TextView tvRule, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctCard = ctCard;
    this.payTypeTv = payTypeTv;
    this.rcyShop = rcyShop;
    this.titleView = titleView;
    this.tvMyPoint = tvMyPoint;
    this.tvMyPointValue = tvMyPointValue;
    this.tvPointForever = tvPointForever;
    this.tvPointForeverValue = tvPointForeverValue;
    this.tvPointTemp = tvPointTemp;
    this.tvPointTempValue = tvPointTempValue;
    this.tvPro = tvPro;
    this.tvRechargePoint = tvRechargePoint;
    this.tvRule = tvRule;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root without attaching still lets the inflater build layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_point, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent, since inflateInternal casts it before
    // inflating.
    return ViewDataBinding.<ActivityPointBinding>inflateInternal(inflater, R.layout.activity_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent, so it is neither attached nor given container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_point, null, false, component)
   */
  @Deprecated
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPointBinding>inflateInternal(inflater, R.layout.activity_point, null, false, component);
  }

  public static ActivityPointBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPointBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from activity_point; the layout id decides which binding class is built, and
    // the cast depends on it.
    return (ActivityPointBinding)bind(component, view, R.layout.activity_point);
  }
}
