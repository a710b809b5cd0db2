/*
 * Declares typed, non-null references to the views of the fragment_index layout. It also offers
 * static entry points that inflate that layout or attach to a view already inflated from it. Every
 * view field is final and is set once by the protected constructor, which a subclass calls after
 * locating the views; callers get an instance only through inflate or bind. The component-free
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_index.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.rnmeshgradient.RNMeshGradient;
import com.teltenia.tttj.R;
import com.youth.banner.Banner;

/**
 * Abstract, so an instance exists only as the subclass that finds the views and passes them to the
 * constructor below.
 */
public abstract class FragmentIndexBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final NestedScrollView fragmentMaterialViewpager;

  @NonNull
  public final TextView hotTemplateMoreTv;

  @NonNull
  public final TextView hotTemplateTitleTv;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final View mask;

  @NonNull
  public final RNMeshGradient mesh;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final CardView playletNarrateLayout;

  @NonNull
  public final ImageView removeSubtitlesLayout;

  /**
   * This is the top of the layout hierarchy: the subclass fills it from slot 0 of its binding
   * array rather than from an id lookup.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final HorizontalScrollView scroll;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView taskRecyclerView;

  @NonNull
  public final TextView taskTitleTv;

  @NonNull
  public final RecyclerView templateRecyclerView;

  @NonNull
  public final ImageView videoDownloadTv;

  @NonNull
  public final ImageView videoQualityRestorationTv;

  @NonNull
  public final ImageView videoRemoveDuplicatesTv;

  @NonNull
  public final ImageView videoSplitSceneTv;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final FrameLayout vipLayout;

  /**
   * Stores each view argument in its matching field. The base constructor gets the component, the
   * root view and the count of observable local fields. The subclass must pass the arguments in
   * exactly this parameter order: many of them share a type, such as ImageView or TextView, so a
   * swapped argument still compiles and binds the wrong view.
   */
  protected FragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, Banner banner, NestedScrollView fragmentMaterialViewpager,
      TextView hotTemplateMoreTv, TextView hotTemplateTitleTv, LinearLayout ll,
      LinearLayout llMore, View mask, RNMeshGradient mesh, TextView moreTv,
      MotionLayout motionLayout, CardView playletNarrateLayout, ImageView removeSubtitlesLayout,
      CoordinatorLayout rootLayout, HorizontalScrollView scroll, LinearLayout searchLayout,
      RecyclerView taskRecyclerView, TextView taskTitleTv, RecyclerView templateRecyclerView,
      ImageView videoDownloadTv, ImageView videoQualityRestorationTv,
      ImageView videoRemoveDuplicatesTv, ImageView videoSplitSceneTv, ImageView vipIv,
      FrameLayout vipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.fragmentMaterialViewpager = fragmentMaterialViewpager;
    this.hotTemplateMoreTv = hotTemplateMoreTv;
    this.hotTemplateTitleTv = hotTemplateTitleTv;
    this.ll = ll;
    this.llMore = llMore;
    this.mask = mask;
    this.mesh = mesh;
    this.moreTv = moreTv;
    this.motionLayout = motionLayout;
    this.playletNarrateLayout = playletNarrateLayout;
    this.removeSubtitlesLayout = removeSubtitlesLayout;
    this.rootLayout = rootLayout;
    this.scroll = scroll;
    this.searchLayout = searchLayout;
    this.taskRecyclerView = taskRecyclerView;
    this.taskTitleTv = taskTitleTv;
    this.templateRecyclerView = templateRecyclerView;
    this.videoDownloadTv = videoDownloadTv;
    this.videoQualityRestorationTv = videoQualityRestorationTv;
    this.videoRemoveDuplicatesTv = videoRemoveDuplicatesTv;
    this.videoSplitSceneTv = videoSplitSceneTv;
    this.vipIv = vipIv;
    this.vipLayout = vipLayout;
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one; attachToRoot true adds the
    // inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_index and returns the binding tied to it; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view gets no layout parameters
    // from a container and the caller must add it somewhere.
    return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, null, false, component);
  }

  @NonNull
  public static FragmentIndexBinding bind(@NonNull View view) {
    // Use this for a view already inflated from fragment_index; it only adds the default component
    // before delegating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what ViewDataBinding.bind builds from this view for R.layout.fragment_index.
    return (FragmentIndexBinding)bind(component, view, R.layout.fragment_index);
  }
}
