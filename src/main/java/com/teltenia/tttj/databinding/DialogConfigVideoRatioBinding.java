/*
 * Exposes the two views of the dialog_config_video_ratio layout, a recycler list and a title view,
 * as final typed fields. The inflate overloads pass this layout id to inflateInternal, either
 * directly or after adding the default component, and the bind overloads attach the binding to a
 * view that is already inflated. The generated subclass supplies the views through the protected
 * constructor.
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

import com.teltenia.tttj.R;
import com.teltenia.tttj.ui.view.TitleViewDialog;

public abstract class DialogConfigVideoRatioBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleViewDialog titleView;

  /**
   * Stores the views the subclass has located; _localFieldCount is the number of observable fields
   * the base class will track.
   */
  protected DialogConfigVideoRatioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TitleViewDialog titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static DialogConfigVideoRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with a null root, LayoutInflater ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfigVideoRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfigVideoRatioBinding>inflateInternal(inflater, R.layout.dialog_config_video_ratio, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfigVideoRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfigVideoRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false attach returns a detached root that has no parent layout params.
    return ViewDataBinding.<DialogConfigVideoRatioBinding>inflateInternal(inflater, R.layout.dialog_config_video_ratio, null, false, component);
  }

  public static DialogConfigVideoRatioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfigVideoRatioBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind selects the binding class registered for dialog_config_video_ratio, and the
    // cast narrows the result to this type.
    return (DialogConfigVideoRatioBinding)bind(component, view, R.layout.dialog_config_video_ratio);
  }
}
