/*
 * Concrete binding for dialog_copy_kouling that finds its views in one walk over the inflated tree
 * and passes them to the parent. It differs from the bindings that have no expressions: tipsTv
 * carries a binding expression, so executeBindings calls BindingAdapterKt.tvFontWeight on it
 * whenever the dirty flag's lowest bit is set. invalidateAll sets that bit at the end of
 * construction, so the adapter runs on the first rebind and again after any later invalidateAll.
 */
package com.teltenia.tttj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;
import com.teltenia.tttj.utils.BindingAdapterKt;

public class DialogCopyKoulingBindingImpl extends DialogCopyKoulingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 0 and 1 go to the root and tipsTv, which mapBindings finds by their binding tags rather
   * than by id, so the ids here start at 2 and the 7 in the constructor is five ids plus those two
   * views.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.cancel_tv, 3);
    sViewsWithIds.put(R.id.tv_tips_kouling, 4);
    sViewsWithIds.put(R.id.tv_send, 5);
    sViewsWithIds.put(R.id.tv_cancel_send, 6);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public DialogCopyKoulingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogCopyKoulingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from the parent's alphabetical order, e.g. cancelTv comes from slot 3 and
    // tipsTv from slot 1.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tag that marked tipsTv for mapBindings, as is done for the root just above.
    this.tipsTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies the flags and zeroes them under the lock, so an invalidateAll that arrives during the
    // adapter call still leaves a rebind pending.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      // Bit 0x1 is the only one the constructor's invalidateAll sets, so the font weight of 500 is
      // applied on the first rebind and after each later invalidateAll.
      if ((dirtyFlags & 0x1L) != 0) {
        BindingAdapterKt.tvFontWeight(this.tipsTv, 500);
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
