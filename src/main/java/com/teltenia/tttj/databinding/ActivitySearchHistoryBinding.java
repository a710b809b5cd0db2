/*
 * Declares the typed view fields for the activity_search_history layout and the static factories
 * that produce its binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_search_history, and each bind overload ends in ViewDataBinding.bind with the
 * same id. Overloads without a component argument use DataBindingUtil.getDefaultComponent(). The
 * root LinearLayout is exposed as main, next to the edit box, the tag flow view, the two section
 * layouts and the RecyclerView.
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public abstract class ActivitySearchHistoryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView activitySearchHistoryCancel;
    @NonNull
    public final android.widget.ImageView activitySearchHistoryDeleteBtn;
    @NonNull
    public final android.widget.EditText activitySearchHistoryEdit;
    @NonNull
    public final com.zhy.view.flowlayout.TagFlowLayout activitySearchHistoryFlowView;
    @NonNull
    public final android.widget.LinearLayout historyLayout;
    @NonNull
    public final android.widget.LinearLayout hotLayout;
    @NonNull
    public final android.widget.ImageView ivRefreshBtn;
    @NonNull
    public final android.widget.LinearLayout main;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcvHot;

    /**
     * Subclasses must pass views in this exact order. The three LinearLayout parameters share a
     * type, so swapping them still compiles but fills the wrong final field.
     */
    protected ActivitySearchHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.TextView activitySearchHistoryCancel
        ,android.widget.ImageView activitySearchHistoryDeleteBtn
        ,android.widget.EditText activitySearchHistoryEdit
        ,com.zhy.view.flowlayout.TagFlowLayout activitySearchHistoryFlowView
        ,android.widget.LinearLayout historyLayout
        ,android.widget.LinearLayout hotLayout
        ,android.widget.ImageView ivRefreshBtn
        ,android.widget.LinearLayout main
        ,androidx.recyclerview.widget.RecyclerView rcvHot
    ) {
        // _localFieldCount sets how many observable fields the superclass watches for change
        // callbacks.
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySearchHistoryCancel = activitySearchHistoryCancel;
        this.activitySearchHistoryDeleteBtn = activitySearchHistoryDeleteBtn;
        this.activitySearchHistoryEdit = activitySearchHistoryEdit;
        this.activitySearchHistoryFlowView = activitySearchHistoryFlowView;
        this.historyLayout = historyLayout;
        this.hotLayout = hotLayout;
        this.ivRefreshBtn = ivRefreshBtn;
        this.main = main;
        this.rcvHot = rcvHot;
    }

    @NonNull
    public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The default component is null unless the app has registered one through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true, the root is added to parent. With it false, parent only
        // supplies the layout params.
        return (ActivitySearchHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_history, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Routes to the two-argument overload, which inflates with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with a null parent leaves the root's XML layout_ attributes unused until it is
        // added to a container.
        return (ActivitySearchHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_history, null, false, bindingComponent);
    }
    public static ActivitySearchHistoryBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySearchHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view. The cast throws ClassCastException if ViewDataBinding.bind
        // returns a binding of another type.
        return (ActivitySearchHistoryBinding)bind(bindingComponent, view, R.layout.activity_search_history);
    }
}
