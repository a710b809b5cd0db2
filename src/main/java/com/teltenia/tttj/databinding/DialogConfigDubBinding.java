/*
 * Exposes the views of the dialog_config_dub layout as typed fields: a recycler list, a title
 * view, and two seek bar rows that each pair a title label with a value label, all set out under
 * one constraint container. Each inflate overload ends in inflateInternal with this layout id, so
 * the object returned is the binding subclass the data binding mapper registers for that layout.
 * The bind overloads wrap a view that is already inflated in the same way. The fields are final
 * and are set once by the constructor, so callers can read the views but never replace them.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.teltenia.tttj.R;
import com.teltenia.tttj.ui.view.TitleViewDialog;

public abstract class DialogConfigDubBinding extends ViewDataBinding {
  @NonNull
  public final RConstraintLayout constraint;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatSeekBar speedSeekBar;

  @NonNull
  public final TextView speedTitleTv;

  @NonNull
  public final RTextView speedValueTv;

  @NonNull
  public final TitleViewDialog titleView;

  @NonNull
  public final AppCompatSeekBar volumeSeekBar;

  @NonNull
  public final TextView volumeTitleTv;

  @NonNull
  public final RTextView volumeValueTv;

  /**
   * Receives views the subclass has already located, in alphabetical field order; _localFieldCount
   * tells the base class how many observable fields it has to track.
   */
  protected DialogConfigDubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RConstraintLayout constraint, RecyclerView recyclerView, AppCompatSeekBar speedSeekBar,
      TextView speedTitleTv, RTextView speedValueTv, TitleViewDialog titleView,
      AppCompatSeekBar volumeSeekBar, TextView volumeTitleTv, RTextView volumeValueTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraint = constraint;
    this.recyclerView = recyclerView;
    this.speedSeekBar = speedSeekBar;
    this.speedTitleTv = speedTitleTv;
    this.speedValueTv = speedValueTv;
    this.titleView = titleView;
    this.volumeSeekBar = volumeSeekBar;
    this.volumeTitleTv = volumeTitleTv;
    this.volumeValueTv = volumeValueTv;
  }

  @NonNull
  public static DialogConfigDubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; attachToRoot follows
    // LayoutInflater rules, so with a null root nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfigDubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfigDubBinding>inflateInternal(inflater, R.layout.dialog_config_dub, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfigDubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfigDubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<DialogConfigDubBinding>inflateInternal(inflater, R.layout.dialog_config_dub, null, false, component);
  }

  public static DialogConfigDubBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfigDubBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding class registered for dialog_config_dub, and the cast narrows
    // its generic result to this type.
    return (DialogConfigDubBinding)bind(component, view, R.layout.dialog_config_dub);
  }
}
