/*
 * Holds final references to a TitleView, a TabLayout and a ViewPager2 from the point-record
 * layout, with static factories that inflate R.layout.activity_point_record or attach to a view
 * inflated from it. All factories end in ViewDataBinding.inflateInternal or bind with that layout
 * id. Those without a component pass DataBindingUtil's default one. The views come in, already
 * resolved, through the protected constructor.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.teltenia.tttj.R;
import com.teltenia.tttj.ui.view.TitleView;

@SuppressWarnings("unused")
public abstract class ActivityPointRecordBinding extends ViewDataBinding {

  @NonNull
  public final ViewPager2 fragmentMaterialViewpager;

  /**
   * tablayout and fragmentMaterialViewpager are not connected here; wiring tabs to pages and
   * giving the pager an adapter is left to the caller.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TitleView titleView;

  protected ActivityPointRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 fragmentMaterialViewpager, TabLayout tablayout, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentMaterialViewpager = fragmentMaterialViewpager;
    this.tablayout = tablayout;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityPointRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is used for layout params and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_point_record, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPointRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent, because inflateInternal casts it.
    return ViewDataBinding.<ActivityPointRecordBinding>inflateInternal(inflater, R.layout.activity_point_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_point_record, null, false, component)
   */
  @Deprecated
  public static ActivityPointRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPointRecordBinding>inflateInternal(inflater, R.layout.activity_point_record, null, false, component);
  }

  public static ActivityPointRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPointRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_point_record, since that layout id
    // selects the binding class.
    return (ActivityPointRecordBinding)bind(component, view, R.layout.activity_point_record);
  }
}
