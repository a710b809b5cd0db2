/*
 * Exposes the views of the dialog_effect_lib layout as final typed fields: a title, a close
 * button, a confirm container with its own label, and a recycler list. Two of the inflate
 * overloads call inflateInternal with this layout id, and the other two supply the default
 * component and delegate to them. The bind overloads attach to a view that is already inflated.
 * The view references come in through the protected constructor and cannot be replaced afterwards.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RLinearLayout;
import com.teltenia.tttj.R;

public abstract class DialogEffectLibBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final RLinearLayout btnConfirm;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final RecyclerView recyclerMaterial;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives the views in alphabetical field order from a generated subclass; _localFieldCount is
   * how many observable fields the base class tracks.
   */
  protected DialogEffectLibBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose, RLinearLayout btnConfirm, TextView confirmTv,
      RecyclerView recyclerMaterial, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.confirmTv = confirmTv;
    this.recyclerMaterial = recyclerMaterial;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogEffectLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; with a null root, LayoutInflater ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEffectLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEffectLibBinding>inflateInternal(inflater, R.layout.dialog_effect_lib, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEffectLibBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEffectLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere and gets no
    // parent layout params.
    return ViewDataBinding.<DialogEffectLibBinding>inflateInternal(inflater, R.layout.dialog_effect_lib, null, false, component);
  }

  public static DialogEffectLibBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEffectLibBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding class registered for dialog_effect_lib, and the cast
    // narrows the result to this type.
    return (DialogEffectLibBinding)bind(component, view, R.layout.dialog_effect_lib);
  }
}
