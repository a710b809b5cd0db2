/*
 * Builds the concrete binding for activity_make_video: it resolves the layout's views into an
 * index-addressed array, passes the named ones to the parent constructor and keeps four more text
 * views privately. The only state is mDirtyFlags, which invalidateAll sets to 0x1 and
 * executeBindings reads and clears under the object's lock. When bit 0 is set, executeBindings
 * applies fixed font weights to fourteen text views. Construction ends with invalidateAll, so the
 * first rebind applies the weights, and each later invalidateAll schedules them again.
 */
package com.teltenia.tttj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltenia.tttj.R;

public class ActivityMakeVideoBindingImpl extends ActivityMakeVideoBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 14 hold the root and the fourteen
     * views whose tags are reset in the constructor, and this table places the remaining views at
     * slots 15 to 33.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 15);
        sViewsWithIds.put(R.id.ct_detail, 16);
        sViewsWithIds.put(R.id.cover_iv, 17);
        sViewsWithIds.put(R.id.time_tv, 18);
        sViewsWithIds.put(R.id.tag_layout, 19);
        sViewsWithIds.put(R.id.add_playlet_iv, 20);
        sViewsWithIds.put(R.id.select_layout, 21);
        sViewsWithIds.put(R.id.tv_choose, 22);
        sViewsWithIds.put(R.id.recycler_view, 23);
        sViewsWithIds.put(R.id.config_layout, 24);
        sViewsWithIds.put(R.id.rl_voice, 25);
        sViewsWithIds.put(R.id.rl_music, 26);
        sViewsWithIds.put(R.id.rl_sub, 27);
        sViewsWithIds.put(R.id.tv_expend, 28);
        sViewsWithIds.put(R.id.my_point_group, 29);
        sViewsWithIds.put(R.id.tv_point, 30);
        sViewsWithIds.put(R.id.iv_point, 31);
        sViewsWithIds.put(R.id.tv_my_point, 32);
        sViewsWithIds.put(R.id.generate_video_tv, 33);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Not exposed by the parent class; kept so executeBindings can set its font weight, like
     * mboundView7 and mboundView9 below.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityMakeVideoBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills an array of 34 slots; the highest index
        // read in the private constructor is 33, so the length must be at least 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityMakeVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the observable field count, consistent with onFieldChange never reporting a
        // change; each cast reads the slot matching the parent's parameter, e.g. addPlayletIv from
        // slot 20, which sViewsWithIds assigns to R.id.add_playlet_iv.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (com.teltenia.tttj.ui.view.MyTagFlowLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (com.teltenia.tttj.ui.view.TitleView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[13]
            );
        // Resets the tag of each view taken from slots 0 to 14, leaving those tags null once
        // construction ends.
        this.bgMusicValueTv.setTag(null);
        this.budgetTv.setTag(null);
        this.changeTv.setTag(null);
        this.douyinTv.setTag(null);
        this.dubValueTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.subtitleValueTv.setTag(null);
        this.titleTv.setTag(null);
        this.tryFlagTv.setTag(null);
        this.tvCur.setTag(null);
        this.tvEffect.setTag(null);
        this.videoRatioValueTv.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        setRootTag(root);
        // Sets bit 0 and schedules a rebind, so the font weights are applied once the library runs
        // pending bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 instead of OR-ing is enough because bit 0 is the only flag
                // executeBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the initial all-ones value that the
            // constructor's invalidateAll replaces.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and value and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields nothing is watched, so returning false means no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing inside the lock means an invalidateAll that runs during this method
        // sets the bit again for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is set only by invalidateAll, so this block runs after construction and after each
        // later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
                // Nine views get weight 500; mboundView7, mboundView9, mboundView11, tvCur and
                // tvEffect get 700, giving fourteen calls in all.
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.bgMusicValueTv, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.budgetTv, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.changeTv, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.douyinTv, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.dubValueTv, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.mboundView11, 700);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.mboundView7, 700);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.mboundView9, 700);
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
