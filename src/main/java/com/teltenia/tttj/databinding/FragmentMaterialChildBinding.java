/*
 * Gives typed access to the two views of the fragment_material_child layout, a RecyclerView and
 * the SmartRefreshLayout at its root. It also offers static ways to inflate that layout or bind to
 * a view already inflated from it. The component-free inflate and bind forms add DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_material_child.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.teltenia.tttj.R;

public abstract class FragmentMaterialChildBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentMaterialChildRecyclerview;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Both views must already be located. The subclass passes the recycler view first and the
   * refresh layout second, matching this parameter order.
   */
  protected FragmentMaterialChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentMaterialChildRecyclerview, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentMaterialChildRecyclerview = fragmentMaterialChildRecyclerview;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static FragmentMaterialChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent root only supplies layout parameters and the caller adds
    // the view itself.
    return ViewDataBinding.<FragmentMaterialChildBinding>inflateInternal(inflater, R.layout.fragment_material_child, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMaterialChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<FragmentMaterialChildBinding>inflateInternal(inflater, R.layout.fragment_material_child, null, false, component);
  }

  @NonNull
  public static FragmentMaterialChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMaterialChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind, which builds the binding for
    // R.layout.fragment_material_child from this view.
    return (FragmentMaterialChildBinding)bind(component, view, R.layout.fragment_material_child);
  }
}
