/*
 * Binds the search-history layout. It maps the views into 11 slots, passes nine to the superclass
 * fields, including the root as main, and keeps two TextViews in private fields. Marking the
 * binding dirty in the constructor makes the first executeBindings pass apply weight 500 to both
 * TextViews through tvFontWeight. mDirtyFlags is the one piece of state shared by invalidateAll,
 * hasPendingBindings and executeBindings, and each accesses it under the instance lock.
 */
package com.teltenia.tttj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public class ActivitySearchHistoryBindingImpl extends ActivitySearchHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Maps ids to slots 3 to 10. Slots 0 to 2 hold the root and the two TextViews, which
        // mapBindings finds by tag.
        sViewsWithIds.put(R.id.activity_search_history_edit, 3);
        sViewsWithIds.put(R.id.activity_search_history_cancel, 4);
        sViewsWithIds.put(R.id.history_layout, 5);
        sViewsWithIds.put(R.id.activity_search_history_delete_btn, 6);
        sViewsWithIds.put(R.id.activity_search_history_flow_view, 7);
        sViewsWithIds.put(R.id.hot_layout, 8);
        sViewsWithIds.put(R.id.iv_refresh_btn, 9);
        sViewsWithIds.put(R.id.rcv_hot, 10);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivitySearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 covers slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast indexes follow the slots above. For example, the root in slot 0 becomes main,
        // the eighth argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[3]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // The root is a superclass field here, so its tag is cleared through main rather than
        // through a private field.
        this.main.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the dirty bit so the first pass styles both TextViews.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x1, the only bit executeBindings tests.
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
        synchronized(this) {
            // The flags are copied and zeroed under one lock, so an invalidateAll during binding
            // leaves a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the flags are 0x1, the test is nonzero and both tvFontWeight calls run in this
        // order. A later hasPendingBindings then returns false.
        if ((dirtyFlags & 0x1L) != 0) {

                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.mboundView1, 500);
                com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.mboundView2, 500);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
