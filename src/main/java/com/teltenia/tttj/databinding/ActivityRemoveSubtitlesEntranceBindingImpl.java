/*
 * Binds the remove-subtitles entrance layout. The constructor maps the views into slots, passes
 * nine of them to the superclass fields, and keeps the root FrameLayout and one TextView as
 * private fields. It then marks the binding dirty so the first executeBindings pass gives that
 * TextView a weight of 500 through tvFontWeight. The mDirtyFlags field is shared by invalidateAll,
 * hasPendingBindings and executeBindings, always under the instance lock.
 */
package com.teltenia.tttj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltenia.tttj.R;

public class ActivityRemoveSubtitlesEntranceBindingImpl extends ActivityRemoveSubtitlesEntranceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps ids to slots 2 to 10. Slots 0 and 1 are the root and mboundView1, which mapBindings
        // locates by tag.
        sViewsWithIds.put(R.id.title_view, 2);
        sViewsWithIds.put(R.id.url_import_tv, 3);
        sViewsWithIds.put(R.id.photo_import_tv, 4);
        sViewsWithIds.put(R.id.point_bottom_rl, 5);
        sViewsWithIds.put(R.id.tv_expend, 6);
        sViewsWithIds.put(R.id.iv_point_start, 7);
        sViewsWithIds.put(R.id.point_tv, 8);
        sViewsWithIds.put(R.id.loading_layout, 9);
        sViewsWithIds.put(R.id.cancel_tv, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityRemoveSubtitlesEntranceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 covers slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRemoveSubtitlesEntranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot set above. For example, cancel_tv is in slot 10, so
        // it is the first argument, cancelTv.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.teltenia.tttj.ui.view.TitleView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 has no public field; it is kept only so executeBindings can set its font
        // weight.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first executeBindings pass applies the font weight.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x1, the only bit that executeBindings
                // tests.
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
        // Taking and clearing the flags under the lock means a concurrent invalidateAll schedules
        // a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags of 0x1 give a nonzero result, tvFontWeight runs once, and
        // hasPendingBindings then reports false.
        if ((dirtyFlags & 0x1L) != 0) {

                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.mboundView1, 500);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
