/*
 * Exposes the views of the dialog_config_subtitle layout as typed fields: an image with a stroke
 * text subtitle shown over it, a title view, and five recycler lists for subtitle style, video
 * ratio, subtitle location, font size and font. Two of the inflate overloads call inflateInternal
 * with this layout id, and the other two only add the default component and delegate to them. The
 * bind overloads wrap a view that is already inflated. The fields are final and set once by the
 * constructor, so the view references cannot be replaced later.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.tttj.R;
import com.teltenia.tttj.ui.view.StrokeTextView;
import com.teltenia.tttj.ui.view.TitleViewDialog;

public abstract class DialogConfigSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fontRecyclerView;

  @NonNull
  public final RecyclerView fontSizeRecyclerView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final StrokeTextView previewSubtitleTv;

  @NonNull
  public final RecyclerView subtitleLocationRecyclerView;

  @NonNull
  public final RecyclerView subtitleStyleRecyclerView;

  @NonNull
  public final TitleViewDialog titleView;

  @NonNull
  public final RecyclerView videoRatioRecyclerView;

  /**
   * Takes the views in alphabetical field order from the generated subclass, which maps them from
   * its own slot order; _localFieldCount is how many observable fields the base class tracks.
   */
  protected DialogConfigSubtitleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fontRecyclerView, RecyclerView fontSizeRecyclerView,
      ImageView previewImage, StrokeTextView previewSubtitleTv,
      RecyclerView subtitleLocationRecyclerView, RecyclerView subtitleStyleRecyclerView,
      TitleViewDialog titleView, RecyclerView videoRatioRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fontRecyclerView = fontRecyclerView;
    this.fontSizeRecyclerView = fontSizeRecyclerView;
    this.previewImage = previewImage;
    this.previewSubtitleTv = previewSubtitleTv;
    this.subtitleLocationRecyclerView = subtitleLocationRecyclerView;
    this.subtitleStyleRecyclerView = subtitleStyleRecyclerView;
    this.titleView = titleView;
    this.videoRatioRecyclerView = videoRatioRecyclerView;
  }

  @NonNull
  public static DialogConfigSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not pass one; with a null root the attachToRoot
    // flag has no effect under LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfigSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfigSubtitleBinding>inflateInternal(inflater, R.layout.dialog_config_subtitle, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfigSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfigSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and has no
    // parent layout params.
    return ViewDataBinding.<DialogConfigSubtitleBinding>inflateInternal(inflater, R.layout.dialog_config_subtitle, null, false, component);
  }

  public static DialogConfigSubtitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfigSubtitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding class registered for dialog_config_subtitle, and the cast
    // narrows its result to this type.
    return (DialogConfigSubtitleBinding)bind(component, view, R.layout.dialog_config_subtitle);
  }
}
