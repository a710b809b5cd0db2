/*
 * Concrete binding for dialog_config_dub that finds the nine child views by id in one pass over
 * the inflated tree and hands them to the parent constructor. The layout has no variables and no
 * observable fields, so setVariable, onFieldChange and executeBindings do no binding work. The
 * dirty flag only records whether a rebind is pending. Construction ends with invalidateAll, which
 * sets that flag and schedules the first rebind, which is empty.
 */
package com.teltenia.tttj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.teltenia.tttj.R;
import com.teltenia.tttj.ui.view.TitleViewDialog;

public class DialogConfigDubBindingImpl extends DialogConfigDubBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
   * root, so ids start at 1, and the 10 passed in the constructor is nine ids plus the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.constraint, 3);
    sViewsWithIds.put(R.id.volume_title_tv, 4);
    sViewsWithIds.put(R.id.volume_value_tv, 5);
    sViewsWithIds.put(R.id.volume_seek_bar, 6);
    sViewsWithIds.put(R.id.speed_title_tv, 7);
    sViewsWithIds.put(R.id.speed_value_tv, 8);
    sViewsWithIds.put(R.id.speed_seek_bar, 9);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DialogConfigDubBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogConfigDubBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The array follows the id table while the parent takes fields alphabetically, so the indices
    // jump about, e.g. constraint is slot 3 and recyclerView slot 2; a change to the id table has
    // to be matched here.
    super(bindingComponent, root, 0
        , (RConstraintLayout) bindings[3]
        , (RecyclerView) bindings[2]
        , (AppCompatSeekBar) bindings[9]
        , (TextView) bindings[7]
        , (RTextView) bindings[8]
        , (TitleViewDialog) bindings[1]
        , (AppCompatSeekBar) bindings[6]
        , (TextView) bindings[4]
        , (RTextView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ends the constructor with a pending rebind, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards mDirtyFlags, which executeBindings also writes during a rebind.
    synchronized(this) {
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
      // Reports true for any id and stores nothing, because this binding declares no variables.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
