/*
 * Binds the phone-login layout. The constructor maps the views into an array in one pass, hands
 * them to ActivityPhoneLoginBinding, then marks itself dirty so that the first executeBindings
 * calls tvFontWeight with 500 on activityLoginXyTx. One dirty bit, guarded by synchronizing on
 * this, is the only state. With no variables or observed fields, setVariable accepts every id and
 * onFieldChange never asks for a rebind.
 */
package com.teltenia.tttj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Ids map to array slots 2 to 5; slots 0 and 1 are the root and activityLoginXyTx, whose tags
    // the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activity_login_input_account_edit, 2);
    sViewsWithIds.put(R.id.activity_login_auth_code_edit, 3);
    sViewsWithIds.put(R.id.activity_login_send_code_btn, 4);
    sViewsWithIds.put(R.id.activity_login_btn_ok, 5);
  }

  public ActivityPhoneLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the length of the bindings array, one slot for each index 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityPhoneLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the parent's parameter order, not index order: slot 3 is the auth-code
    // edit and slot 5 the OK button.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[3]
        , (com.ruffian.library.widget.RTextView) bindings[5]
        , (android.widget.EditText) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        );
    this.activityLoginXyTx.setTag(null);
    this.main.setTag(null);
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing under the lock means an invalidateAll during this pass sets the bit
      // again and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      com.teltenia.tttj.utils.BindingAdapterKt.tvFontWeight(this.activityLoginXyTx, 500);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
