/*
 * Binds an activity layout's views into typed fields and applies one setting to them. The
 * constructor collects the views into an indexed array, passes them to the superclass fields, and
 * then marks the binding dirty so the first binding pass runs. mDirtyFlags is the only state
 * shared by invalidateAll, hasPendingBindings and executeBindings, and each of them touches it
 * under the instance lock. Its one used bit, 0x1, makes executeBindings pass weight 500 to
 * tvFontWeight for removeDuplicateTitleTv.
 */
package com.teltenia.tttj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public class ActivityReeditVideoBindingImpl extends ActivityReeditVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.preview_layout, 3);
        sViewsWithIds.put(R.id.progress_time_tv, 4);
        sViewsWithIds.put(R.id.action_iv, 5);
        sViewsWithIds.put(R.id.top_play_control_view, 6);
        sViewsWithIds.put(R.id.bottom_my_frame_layout, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.view_pager2, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityReeditVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 covers slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityReeditVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers set above; a wrong index puts a view of another
        // type in the slot and throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.angcyo.tablayout.DslTabLayout) bindings[8]
            , (com.teltenia.tttj.ui.view.TitleView) bindings[2]
            , (com.teltenia.tttj.ui.view.DefaultPlayControlView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these two views.
        this.mboundView0.setTag(null);
        this.removeDuplicateTitleTv.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first executeBindings applies the font weight.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit that executeBindings
                // checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. An invalidateAll that arrives while binding
        // is running then sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x1, and 0x1 & 0x1 is nonzero, so tvFontWeight runs and
        // hasPendingBindings then returns false.
        if ((dirtyFlags & 0x1L) != 0) {

                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.removeDuplicateTitleTv, 500);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
