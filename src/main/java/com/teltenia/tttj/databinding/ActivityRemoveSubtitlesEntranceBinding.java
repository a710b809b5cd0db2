/*
 * Declares the typed view fields for the activity_remove_subtitles_entrance layout and the static
 * factories that return a binding for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind with the same id. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views a subclass
 * supplies, so all the fields are set before any caller can read them.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public abstract class ActivityRemoveSubtitlesEntranceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView cancelTv;
    @NonNull
    public final android.widget.ImageView ivPointStart;
    @NonNull
    public final android.widget.LinearLayout loadingLayout;
    @NonNull
    public final android.widget.TextView photoImportTv;
    @NonNull
    public final android.widget.RelativeLayout pointBottomRl;
    @NonNull
    public final android.widget.TextView pointTv;
    @NonNull
    public final com.teltenia.tttj.ui.view.TitleView titleView;
    @NonNull
    public final android.widget.TextView tvExpend;
    @NonNull
    public final android.widget.TextView urlImportTv;

    /**
     * Subclasses must pass views in this argument order. Several parameters share the TextView
     * type, so a swapped argument compiles and silently fills the wrong final field.
     */
    protected ActivityRemoveSubtitlesEntranceBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.TextView cancelTv
        ,android.widget.ImageView ivPointStart
        ,android.widget.LinearLayout loadingLayout
        ,android.widget.TextView photoImportTv
        ,android.widget.RelativeLayout pointBottomRl
        ,android.widget.TextView pointTv
        ,com.teltenia.tttj.ui.view.TitleView titleView
        ,android.widget.TextView tvExpend
        ,android.widget.TextView urlImportTv
    ) {
        // _localFieldCount sets how many observable fields the superclass tracks for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelTv = cancelTv;
        this.ivPointStart = ivPointStart;
        this.loadingLayout = loadingLayout;
        this.photoImportTv = photoImportTv;
        this.pointBottomRl = pointBottomRl;
        this.pointTv = pointTv;
        this.titleView = titleView;
        this.tvExpend = tvExpend;
        this.urlImportTv = urlImportTv;
    }

    @NonNull
    public static ActivityRemoveSubtitlesEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the default component, which stays null unless the app sets one through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRemoveSubtitlesEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // When attachToParent is true, the inflated root is added to parent. When it is false,
        // parent still supplies the root's layout params.
        return (ActivityRemoveSubtitlesEntranceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_remove_subtitles_entrance, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivityRemoveSubtitlesEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload below, so the view is inflated with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityRemoveSubtitlesEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and without attaching, so the XML layout_ attributes of the
        // root take effect only once it is added to a container.
        return (ActivityRemoveSubtitlesEntranceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_remove_subtitles_entrance, null, false, bindingComponent);
    }
    public static ActivityRemoveSubtitlesEntranceBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityRemoveSubtitlesEntranceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated. The cast throws ClassCastException if the binding
        // returned is of another type.
        return (ActivityRemoveSubtitlesEntranceBinding)bind(bindingComponent, view, R.layout.activity_remove_subtitles_entrance);
    }
}
