/*
 * Exposes the views of the activity_make_video_quick layout as public final fields, including two
 * RecyclerView fields, rcyChange and recyclerView. It provides static factories that either
 * inflate the layout or attach to a view already inflated from it. The protected constructor
 * receives every view already resolved and only stores the references. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to deprecated overloads that take
 * one, and those hand R.layout.activity_make_video_quick to ViewDataBinding and cast the binding
 * it returns to this type.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.tttj.R;
import com.teltenia.tttj.ui.view.MyTagFlowLayout;
import com.teltenia.tttj.ui.view.TitleView;

public abstract class ActivityMakeVideoQuickBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPlayletIv;

  @NonNull
  public final TextView bgMusicValueTv;

  @NonNull
  public final LinearLayout configLayout;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ConstraintLayout ctDetail;

  @NonNull
  public final TextView dubValueTv;

  @NonNull
  public final TextView generateVideoTv;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ConstraintLayout myPointGroup;

  @NonNull
  public final RelativeLayout rSubtitle;

  @NonNull
  public final RecyclerView rcyChange;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMusic;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final RelativeLayout selectLayout;

  @NonNull
  public final TextView subtitleValueTv;

  @NonNull
  public final MyTagFlowLayout tagLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tryFlagTv;

  @NonNull
  public final TextView tvChoose;

  @NonNull
  public final TextView tvCur;

  @NonNull
  public final TextView tvEffect;

  @NonNull
  public final TextView tvExpend;

  @NonNull
  public final TextView tvMyPoint;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView videoRatioValueTv;

  /**
   * Assigns each view argument to the field of the same name without checking for null; the two
   * RecyclerView parameters are adjacent, so a subclass must pass rcyChange before recyclerView.
   */
  protected ActivityMakeVideoQuickBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addPlayletIv, TextView bgMusicValueTv,
      LinearLayout configLayout, ImageView coverIv, ConstraintLayout ctDetail, TextView dubValueTv,
      TextView generateVideoTv, ImageView ivPoint, ConstraintLayout myPointGroup,
      RelativeLayout rSubtitle, RecyclerView rcyChange, RecyclerView recyclerView,
      RelativeLayout rlMusic, RelativeLayout rlVoice, RelativeLayout selectLayout,
      TextView subtitleValueTv, MyTagFlowLayout tagLayout, TextView timeTv, TextView titleTv,
      TitleView titleView, TextView tryFlagTv, TextView tvChoose, TextView tvCur, TextView tvEffect,
      TextView tvExpend, TextView tvMyPoint, TextView tvPoint, TextView videoRatioValueTv) {
    // The super call must come first in Java; it registers the component, root and observable
    // field count before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlayletIv = addPlayletIv;
    this.bgMusicValueTv = bgMusicValueTv;
    this.configLayout = configLayout;
    this.coverIv = coverIv;
    this.ctDetail = ctDetail;
    this.dubValueTv = dubValueTv;
    this.generateVideoTv = generateVideoTv;
    this.ivPoint = ivPoint;
    this.myPointGroup = myPointGroup;
    this.rSubtitle = rSubtitle;
    this.rcyChange = rcyChange;
    this.recyclerView = recyclerView;
    this.rlMusic = rlMusic;
    this.rlVoice = rlVoice;
    this.selectLayout = selectLayout;
    this.subtitleValueTv = subtitleValueTv;
    this.tagLayout = tagLayout;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.titleView = titleView;
    this.tryFlagTv = tryFlagTv;
    this.tvChoose = tvChoose;
    this.tvCur = tvCur;
    this.tvEffect = tvEffect;
    this.tvExpend = tvExpend;
    this.tvMyPoint = tvMyPoint;
    this.tvPoint = tvPoint;
    this.videoRatioValueTv = videoRatioValueTv;
  }

  /**
   * With attachToRoot true the inflated root is added to root; with false root only supplies
   * layout parameters, as LayoutInflater.inflate does.
   */
  @NonNull
  public static ActivityMakeVideoQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMakeVideoQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the quick layout and returns the binding built for it; component
    // may be null according to its annotation.
    return ViewDataBinding.<ActivityMakeVideoQuickBinding>inflateInternal(inflater, R.layout.activity_make_video_quick, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is attached to nothing and gets no parent
   * layout parameters.
   */
  @NonNull
  public static ActivityMakeVideoQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMakeVideoQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument overload with the parent fixed to null and attachToRoot fixed
    // to false.
    return ViewDataBinding.<ActivityMakeVideoQuickBinding>inflateInternal(inflater, R.layout.activity_make_video_quick, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_make_video_quick; the view should be that
   * tree's root so its children can be mapped.
   */
  public static ActivityMakeVideoQuickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMakeVideoQuickBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type ViewDataBinding.bind returns; the layout id decides which
    // binding class the library creates.
    return (ActivityMakeVideoQuickBinding)bind(component, view, R.layout.activity_make_video_quick);
  }
}
