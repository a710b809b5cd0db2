/*
 * Holds final, non-null references to the views of the fragment_mine layout, plus static methods
 * that inflate it or bind to a view already inflated from it. A subclass finds the views and
 * passes them to the protected constructor, which stores each one; callers get instances only from
 * inflate or bind. The component-free overloads fill in DataBindingUtil's default component and
 * delegate to the deprecated ones. Those end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_mine. No field here holds the layout's root view.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RImageView;
import com.teltenia.tttj.R;

/**
 * Abstract, so only the subclass that locates the views creates instances.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutTv;

  @NonNull
  public final TextView appNameTv;

  @NonNull
  public final TextView feedBackLayout;

  @NonNull
  public final TextView groupVipBtn;

  @NonNull
  public final ConstraintLayout groupVipCard;

  @NonNull
  public final RImageView imgHeader;

  @NonNull
  public final ImageView imgIconCamera;

  @NonNull
  public final ImageView imgIconZuan;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RConstraintLayout minePointGroup;

  @NonNull
  public final RConstraintLayout mineWorkGroup;

  @NonNull
  public final TextView mineWorkTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as android.widget.Switch, so the view in the layout must be that class or a subclass for
   * the cast that fills this field to succeed.
   */
  @NonNull
  public final Switch notificationSwitch;

  @NonNull
  public final TextView remainPointTv;

  @NonNull
  public final TextView serviceTv;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView tipsTv1;

  @NonNull
  public final TextView tipsTv2;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final ImageView vipStatusIv;

  @NonNull
  public final TextView workCountTv;

  /**
   * Fields are set in parameter order. Many parameters share TextView or ImageView, so a swapped
   * argument still compiles and binds the wrong view.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutTv, TextView appNameTv, TextView feedBackLayout, TextView groupVipBtn,
      ConstraintLayout groupVipCard, RImageView imgHeader, ImageView imgIconCamera,
      ImageView imgIconZuan, ConstraintLayout infoLayout, LinearLayout llSetting, ImageView logo,
      RConstraintLayout minePointGroup, RConstraintLayout mineWorkGroup, TextView mineWorkTv,
      TextView nameTv, Switch notificationSwitch, TextView remainPointTv, TextView serviceTv,
      TextView share, TextView tipsTv1, TextView tipsTv2, TextView tvVersionName,
      ImageView vipStatusIv, TextView workCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTv = aboutTv;
    this.appNameTv = appNameTv;
    this.feedBackLayout = feedBackLayout;
    this.groupVipBtn = groupVipBtn;
    this.groupVipCard = groupVipCard;
    this.imgHeader = imgHeader;
    this.imgIconCamera = imgIconCamera;
    this.imgIconZuan = imgIconZuan;
    this.infoLayout = infoLayout;
    this.llSetting = llSetting;
    this.logo = logo;
    this.minePointGroup = minePointGroup;
    this.mineWorkGroup = mineWorkGroup;
    this.mineWorkTv = mineWorkTv;
    this.nameTv = nameTv;
    this.notificationSwitch = notificationSwitch;
    this.remainPointTv = remainPointTv;
    this.serviceTv = serviceTv;
    this.share = share;
    this.tipsTv1 = tipsTv1;
    this.tipsTv2 = tipsTv2;
    this.tvVersionName = tvVersionName;
    this.vipStatusIv = vipStatusIv;
    this.workCountTv = workCountTv;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine; with attachToRoot false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_mine; it only adds the default component
    // before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind builds for R.layout.fragment_mine from this view.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
