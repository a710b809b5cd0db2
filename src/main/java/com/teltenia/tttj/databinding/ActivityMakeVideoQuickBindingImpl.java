/*
 * Builds the concrete binding for activity_make_video_quick by resolving the layout's views into
 * an index-addressed array, passing the named ones to the parent constructor and keeping four more
 * views privately. mDirtyFlags is the only state: invalidateAll sets it to 0x1, and
 * executeBindings copies and clears it under the object's lock. When bit 0 is set, executeBindings
 * applies fixed font weights to eleven text views. The constructor ends with invalidateAll, so the
 * weights are applied on the first rebind and again after any later invalidateAll.
 */
package com.teltenia.tttj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltenia.tttj.R;

public class ActivityMakeVideoQuickBindingImpl extends ActivityMakeVideoQuickBinding {

    /**
     * No included layouts, so no nested bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 to 11 hold the root and the eleven views whose tags are reset in the constructor;
     * this table places the id-mapped views at slots 12 to 31, e.g. rcyChange at 18.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 12);
        sViewsWithIds.put(R.id.ct_detail, 13);
        sViewsWithIds.put(R.id.cover_iv, 14);
        sViewsWithIds.put(R.id.time_tv, 15);
        sViewsWithIds.put(R.id.tag_layout, 16);
        sViewsWithIds.put(R.id.add_playlet_iv, 17);
        sViewsWithIds.put(R.id.rcy_change, 18);
        sViewsWithIds.put(R.id.select_layout, 19);
        sViewsWithIds.put(R.id.tv_choose, 20);
        sViewsWithIds.put(R.id.recycler_view, 21);
        sViewsWithIds.put(R.id.config_layout, 22);
        sViewsWithIds.put(R.id.rl_voice, 23);
        sViewsWithIds.put(R.id.rl_music, 24);
        sViewsWithIds.put(R.id.r_subtitle, 25);
        sViewsWithIds.put(R.id.tv_expend, 26);
        sViewsWithIds.put(R.id.my_point_group, 27);
        sViewsWithIds.put(R.id.tv_point, 28);
        sViewsWithIds.put(R.id.iv_point, 29);
        sViewsWithIds.put(R.id.tv_my_point, 30);
        sViewsWithIds.put(R.id.generate_video_tv, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Kept privately only so executeBindings can set its font weight, as with mboundView6 and
     * mboundView8.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    public ActivityMakeVideoQuickBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The highest slot read in the private constructor is 31, so mapBindings must allocate at
        // least 32 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMakeVideoQuickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, matching onFieldChange returning false; rcyChange is read
        // from slot 18 and recyclerView from slot 21, in the order the parent constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (com.teltenia.tttj.ui.view.MyTagFlowLayout) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (com.teltenia.tttj.ui.view.TitleView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            );
        // Resets the tags of the views taken from slots 0 to 11, leaving each one null after
        // construction.
        this.bgMusicValueTv.setTag(null);
        this.dubValueTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.subtitleValueTv.setTag(null);
        this.titleTv.setTag(null);
        this.tryFlagTv.setTag(null);
        this.tvCur.setTag(null);
        this.tvEffect.setTag(null);
        this.videoRatioValueTv.setTag(null);
        // Stores this binding on the root so DataBindingUtil can look it up from that view.
        setRootTag(root);
        // Sets bit 0 and requests a rebind, so the weights are applied when pending bindings next
        // run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because executeBindings tests only bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means a rebind is pending, including the all-ones start value
            // before the constructor runs invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value, stores nothing and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock keeps a concurrent invalidateAll from being
        // lost; its bit stays set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // Six views get weight 500; mboundView4, mboundView6, mboundView8, tvCur and
                // tvEffect get 700, giving eleven calls in all.
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.bgMusicValueTv, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.dubValueTv, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.mboundView4, 700);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.mboundView6, 700);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.mboundView8, 700);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.subtitleValueTv, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.titleTv, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.tryFlagTv, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.tvCur, 700);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.tvEffect, 700);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.videoRatioValueTv, 500);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
