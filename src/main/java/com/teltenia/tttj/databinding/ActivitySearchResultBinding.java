/*
 * Declares the typed view fields for the activity_search_result layout: the cancel TextView, the
 * EditText, the root LinearLayout exposed as main, the RecyclerView and the SmartRefreshLayout
 * around it. The static inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.activity_search_result, and the bind overloads end in ViewDataBinding.bind with that
 * id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public abstract class ActivitySearchResultBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView activitySearchResultCancel;
    @NonNull
    public final android.widget.EditText activitySearchResultEdit;
    @NonNull
    public final android.widget.LinearLayout main;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout;

    /**
     * Subclasses supply the views in this parameter order; the constructor only stores them in
     * final fields.
     */
    protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.TextView activitySearchResultCancel
        ,android.widget.EditText activitySearchResultEdit
        ,android.widget.LinearLayout main
        ,androidx.recyclerview.widget.RecyclerView recyclerView
        ,com.scwang.smart.refresh.layout.SmartRefreshLayout smartRefreshLayout
    ) {
        // _localFieldCount tells the superclass how many observable fields to watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySearchResultCancel = activitySearchResultCancel;
        this.activitySearchResultEdit = activitySearchResultEdit;
        this.main = main;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The default component is null unless the app sets one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // attachToParent true adds the root to parent. Otherwise parent only supplies layout
        // params.
        return (ActivitySearchResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_result, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below, which inflates with a null parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the root's XML layout_ attributes are not applied until it joins a
        // container.
        return (ActivitySearchResultBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_result, null, false, bindingComponent);
    }
    public static ActivitySearchResultBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySearchResultBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an inflated view. The cast throws ClassCastException if the returned binding is of
        // another type.
        return (ActivitySearchResultBinding)bind(bindingComponent, view, R.layout.activity_search_result);
    }
}
