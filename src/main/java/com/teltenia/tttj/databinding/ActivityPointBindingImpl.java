/*
 * Binds the point layout, which has no expressions. The constructor maps fifteen views into an
 * array, passes fourteen to ActivityPointBinding in its parameter order, and keeps slot 0, the
 * root ConstraintLayout, privately. invalidateAll sets one dirty bit and requests a rebind, and
 * executeBindings just clears it, so the dirty flag only drives hasPendingBindings and the rebind
 * cycle.
 */
package com.teltenia.tttj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public class ActivityPointBindingImpl extends ActivityPointBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each listed id gets its own slot from 1 to 14; slot 0 is left for the root view.
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.tv_my_point, 2);
    sViewsWithIds.put(R.id.tv_my_point_value, 3);
    sViewsWithIds.put(R.id.ct_card, 4);
    sViewsWithIds.put(R.id.tv_point_temp_value, 5);
    sViewsWithIds.put(R.id.tv_point_temp, 6);
    sViewsWithIds.put(R.id.tv_point_forever_value, 7);
    sViewsWithIds.put(R.id.tv_point_forever, 8);
    sViewsWithIds.put(R.id.tv_select, 9);
    sViewsWithIds.put(R.id.tv_rule, 10);
    sViewsWithIds.put(R.id.rcy_shop, 11);
    sViewsWithIds.put(R.id.pay_type_tv, 12);
    sViewsWithIds.put(R.id.tv_recharge_point, 13);
    sViewsWithIds.put(R.id.tv_pro, 14);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityPointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 is the array length, one slot for each index 0 to 14.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityPointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameter order; for example, ctCard comes from slot 4 and
    // payTypeTv from slot 12.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (com.teltenia.tttj.ui.view.TitleView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared, then setRootTag stores this binding on the root so lookups by
    // view find it.
    this.mboundView0.setTag(null);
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
    // With nothing to bind, running only clears the flags, after which hasPendingBindings returns
    // false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
