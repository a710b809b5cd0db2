/*
 * Exposes the views of the dialog_copy_kouling layout as final typed fields: an image used for
 * cancelling, a title, two tip texts, and send and cancel-send texts. Two of the inflate overloads
 * call inflateInternal with this layout id, and the other two add the default component and
 * delegate to them. The bind overloads wrap a view that is already inflated. The generated
 * subclass supplies all six views through the protected constructor.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public abstract class DialogCopyKoulingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelTv;

  @NonNull
  public final TextView tipsTv;

  @NonNull
  public final TextView tvCancelSend;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTipsKouling;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views in alphabetical field order from the subclass; _localFieldCount is how many
   * observable fields the base class tracks.
   */
  protected DialogCopyKoulingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelTv, TextView tipsTv, TextView tvCancelSend, TextView tvSend,
      TextView tvTipsKouling, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.tipsTv = tipsTv;
    this.tvCancelSend = tvCancelSend;
    this.tvSend = tvSend;
    this.tvTipsKouling = tvTipsKouling;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogCopyKoulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; under LayoutInflater rules attachToRoot has no effect when root
    // is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCopyKoulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCopyKoulingBinding>inflateInternal(inflater, R.layout.dialog_copy_kouling, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCopyKoulingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCopyKoulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root is detached.
    return ViewDataBinding.<DialogCopyKoulingBinding>inflateInternal(inflater, R.layout.dialog_copy_kouling, null, false, component);
  }

  public static DialogCopyKoulingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCopyKoulingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind chooses the binding class registered for dialog_copy_kouling, and the cast
    // narrows its result to this type.
    return (DialogCopyKoulingBinding)bind(component, view, R.layout.dialog_copy_kouling);
  }
}
