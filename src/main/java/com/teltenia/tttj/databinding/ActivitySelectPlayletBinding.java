/*
 * Declares the typed view fields for the activity_select_playlet layout: a TextView named
 * searchView, a DslTabLayout, a TitleView and a ViewPager2. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_select_playlet. Each bind overload ends
 * in ViewDataBinding.bind with the same id. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.teltenia.tttj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public abstract class ActivitySelectPlayletBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView searchView;
    @NonNull
    public final com.angcyo.tablayout.DslTabLayout tabLayout;
    @NonNull
    public final com.teltenia.tttj.ui.view.TitleView titleView;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager2;

    /**
     * Subclasses pass the four views in this order; the constructor stores them in final fields.
     */
    protected ActivitySelectPlayletBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,android.widget.TextView searchView
        ,com.angcyo.tablayout.DslTabLayout tabLayout
        ,com.teltenia.tttj.ui.view.TitleView titleView
        ,androidx.viewpager2.widget.ViewPager2 viewPager2
    ) {
        // _localFieldCount tells the superclass how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    public static ActivitySelectPlayletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The default component is null unless the app sets one with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectPlayletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // attachToParent true adds the root to parent. When it is false, parent still supplies the
        // root's layout params.
        return (ActivitySelectPlayletBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_playlet, parent, attachToParent, bindingComponent);
    }
    @NonNull
    public static ActivitySelectPlayletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectPlayletBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflating with a null parent leaves the root's layout_ attributes unapplied until it is
        // added to a container.
        return (ActivitySelectPlayletBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_playlet, null, false, bindingComponent);
    }
    public static ActivitySelectPlayletBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectPlayletBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the binding returned for the view is not this
        // type.
        return (ActivitySelectPlayletBinding)bind(bindingComponent, view, R.layout.activity_select_playlet);
    }
}
