/*
 * Exposes the views of the activity_make_video layout as public final fields and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * protected constructor receives every view already resolved, so a subclass does the lookup and
 * this class only stores references. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Those overloads
 * hand the layout id to ViewDataBinding, whose result is cast to this abstract type, so callers
 * can work with the public view fields without knowing the concrete subclass.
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

public abstract class ActivityMakeVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPlayletIv;

  @NonNull
  public final TextView bgMusicValueTv;

  @NonNull
  public final TextView budgetTv;

  @NonNull
  public final TextView changeTv;

  @NonNull
  public final LinearLayout configLayout;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final ConstraintLayout ctDetail;

  @NonNull
  public final TextView douyinTv;

  @NonNull
  public final TextView dubValueTv;

  @NonNull
  public final TextView generateVideoTv;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ConstraintLayout myPointGroup;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlMusic;

  @NonNull
  public final RelativeLayout rlSub;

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
   * Stores each view argument in the field of the same name with no null check, so whatever the
   * subclass passes is what callers see; _localFieldCount tells ViewDataBinding how many
   * observable fields it must track.
   */
  protected ActivityMakeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addPlayletIv, TextView bgMusicValueTv, TextView budgetTv, TextView changeTv,
      LinearLayout configLayout, ImageView coverIv, ConstraintLayout ctDetail, TextView douyinTv,
      TextView dubValueTv, TextView generateVideoTv, ImageView ivPoint,
      ConstraintLayout myPointGroup, RecyclerView recyclerView, RelativeLayout rlMusic,
      RelativeLayout rlSub, RelativeLayout rlVoice, RelativeLayout selectLayout,
      TextView subtitleValueTv, MyTagFlowLayout tagLayout, TextView timeTv, TextView titleTv,
      TitleView titleView, TextView tryFlagTv, TextView tvChoose, TextView tvCur, TextView tvEffect,
      TextView tvExpend, TextView tvMyPoint, TextView tvPoint, TextView videoRatioValueTv) {
    // Java requires the super call to come first; it registers the component, root and field count
    // with ViewDataBinding before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPlayletIv = addPlayletIv;
    this.bgMusicValueTv = bgMusicValueTv;
    this.budgetTv = budgetTv;
    this.changeTv = changeTv;
    this.configLayout = configLayout;
    this.coverIv = coverIv;
    this.ctDetail = ctDetail;
    this.douyinTv = douyinTv;
    this.dubValueTv = dubValueTv;
    this.generateVideoTv = generateVideoTv;
    this.ivPoint = ivPoint;
    this.myPointGroup = myPointGroup;
    this.recyclerView = recyclerView;
    this.rlMusic = rlMusic;
    this.rlSub = rlSub;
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
   * Inflates under the given parent: with attachToRoot true the new root is added to root, and
   * with false root only supplies layout parameters, as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityMakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_make_video and returns the binding the library
    // builds for it; a null component is allowed by the parameter's annotation.
    return ViewDataBinding.<ActivityMakeVideoBinding>inflateInternal(inflater, R.layout.activity_make_video, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so nothing is attached and no parent layout parameters apply, which
   * suits handing the root to an activity afterwards.
   */
  @NonNull
  public static ActivityMakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Differs from the four-argument overload only in fixing the parent to null and attachToRoot
    // to false.
    return ViewDataBinding.<ActivityMakeVideoBinding>inflateInternal(inflater, R.layout.activity_make_video, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_make_video; the view passed should be that
   * tree's root so the library can map its children.
   */
  public static ActivityMakeVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMakeVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base type; the layout id decides
    // which binding class the library creates for the view.
    return (ActivityMakeVideoBinding)bind(component, view, R.layout.activity_make_video);
  }
}
