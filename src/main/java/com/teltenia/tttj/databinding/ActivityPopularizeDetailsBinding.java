/*
 * Holds final references to twenty-two views of the popularize-details layout, including a
 * CoordinatorLayout, AppBarLayout, CollapsingToolbarLayout, Toolbar, RecyclerView and
 * MyTagFlowLayout. Static factories inflate R.layout.activity_popularize_details or attach to a
 * view inflated from it. Every factory ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, and the overloads without a component fetch DataBindingUtil's default component
 * first. The views are received, already resolved, through the protected constructor and stored
 * once each.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teltenia.tttj.R;
import com.teltenia.tttj.ui.view.MyTagFlowLayout;
import com.teltenia.tttj.ui.view.TitleView;

@SuppressWarnings("unused")
public abstract class ActivityPopularizeDetailsBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapseLayout;

  @NonNull
  public final ConstraintLayout constraint;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView descInfoTv;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final TextView makeVideoTv;

  /**
   * The binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rcvSeries;

  @NonNull
  public final TextView rulesTv;

  /**
   * Only the instance from the layout is held; no tags are added here.
   */
  @NonNull
  public final MyTagFlowLayout tagLayout;

  @NonNull
  public final TextView timeTv;

  /**
   * tipsTv1 to tipsTv3 are separate fields, one per view, not a list; changing their number means
   * changing the constructor too.
   */
  @NonNull
  public final TextView tipsTv1;

  @NonNull
  public final TextView tipsTv2;

  @NonNull
  public final TextView tipsTv3;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  /**
   * This is the androidx Toolbar; it is not set as an action bar here.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tryOutTv;

  @NonNull
  public final TextView tvContent;

  /**
   * Parameters are in alphabetical field order, and a subclass must pass views in exactly that
   * order, since many share the TextView type and a swap would still compile.
   */
  protected ActivityPopularizeDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbarLayout, CollapsingToolbarLayout collapseLayout,
      ConstraintLayout constraint, CoordinatorLayout coordinator, ImageView coverIv,
      TextView descInfoTv, TextView descTv, FrameLayout flBottom, LinearLayout llDetail,
      TextView makeVideoTv, RecyclerView rcvSeries, TextView rulesTv, MyTagFlowLayout tagLayout,
      TextView timeTv, TextView tipsTv1, TextView tipsTv2, TextView tipsTv3, TextView titleTv,
      TitleView titleView, Toolbar toolbar, TextView tryOutTv, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.collapseLayout = collapseLayout;
    this.constraint = constraint;
    this.coordinator = coordinator;
    this.coverIv = coverIv;
    this.descInfoTv = descInfoTv;
    this.descTv = descTv;
    this.flBottom = flBottom;
    this.llDetail = llDetail;
    this.makeVideoTv = makeVideoTv;
    this.rcvSeries = rcvSeries;
    this.rulesTv = rulesTv;
    this.tagLayout = tagLayout;
    this.timeTv = timeTv;
    this.tipsTv1 = tipsTv1;
    this.tipsTv2 = tipsTv2;
    this.tipsTv3 = tipsTv3;
    this.titleTv = titleTv;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.tryOutTv = tryOutTv;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActivityPopularizeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which stays null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_popularize_details, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPopularizeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal casts component, so it must be null or a DataBindingComponent; root supplies
    // layout params and becomes the parent only if attachToRoot is true.
    return ViewDataBinding.<ActivityPopularizeDetailsBinding>inflateInternal(inflater, R.layout.activity_popularize_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPopularizeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_popularize_details, null, false, component)
   */
  @Deprecated
  public static ActivityPopularizeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument inflate with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityPopularizeDetailsBinding>inflateInternal(inflater, R.layout.activity_popularize_details, null, false, component);
  }

  public static ActivityPopularizeDetailsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout by other means.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPopularizeDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id selecting this binding class, so view must come from
    // activity_popularize_details.
    return (ActivityPopularizeDetailsBinding)bind(component, view, R.layout.activity_popularize_details);
  }
}
