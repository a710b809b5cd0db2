/*
 * Finds the views of the fragment_mine layout once and passes them to the abstract binding. It
 * keeps the root in its own field because the parent declares none for it. mapBindings fills a
 * 25-slot array: slot 0 is the root NestedScrollView, and slots 1 to 24 are the ids listed in
 * sViewsWithIds. The private constructor casts each slot into place, clears the root's tag and
 * registers the binding. After that, the dirty flag is only set by invalidateAll and cleared by
 * executeBindings, both under the object's lock.
 */
package com.teltenia.tttj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public class FragmentMineBindingImpl extends FragmentMineBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots, from R.id.info_layout at 1 to R.id.tv_version_name at 24. For example,
   * R.id.about_tv is 21, and slot 21 becomes aboutTv.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.info_layout, 1);
    sViewsWithIds.put(R.id.img_header, 2);
    sViewsWithIds.put(R.id.vip_status_iv, 3);
    sViewsWithIds.put(R.id.name_tv, 4);
    sViewsWithIds.put(R.id.group_vip_card, 5);
    sViewsWithIds.put(R.id.tips_tv_1, 6);
    sViewsWithIds.put(R.id.tips_tv_2, 7);
    sViewsWithIds.put(R.id.group_vip_btn, 8);
    sViewsWithIds.put(R.id.mine_work_group, 9);
    sViewsWithIds.put(R.id.img_icon_camera, 10);
    sViewsWithIds.put(R.id.work_count_tv, 11);
    sViewsWithIds.put(R.id.mine_point_group, 12);
    sViewsWithIds.put(R.id.img_icon_zuan, 13);
    sViewsWithIds.put(R.id.remain_point_tv, 14);
    sViewsWithIds.put(R.id.ll_setting, 15);
    sViewsWithIds.put(R.id.notification_switch, 16);
    sViewsWithIds.put(R.id.mine_work_tv, 17);
    sViewsWithIds.put(R.id.feed_back_layout, 18);
    sViewsWithIds.put(R.id.service_tv, 19);
    sViewsWithIds.put(R.id.share, 20);
    sViewsWithIds.put(R.id.about_tv, 21);
    sViewsWithIds.put(R.id.logo, 22);
    sViewsWithIds.put(R.id.app_name_tv, 23);
    sViewsWithIds.put(R.id.tv_version_name, 24);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 25 is the root's slot 0 plus the 24 ids. The array is built here so the private constructor
    // can pass its slots straight into super(...).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order: aboutTv is slot 21,
    // appNameTv slot 23 and feedBackLayout slot 18. A view of another class in a slot throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (com.ruffian.library.widget.RImageView) bindings[2]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ImageView) bindings[22]
        , (com.ruffian.library.widget.RConstraintLayout) bindings[12]
        , (com.ruffian.library.widget.RConstraintLayout) bindings[9]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Switch) bindings[16]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[24]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[11]
        );
    // The root NestedScrollView has no field in the parent, so it is kept here; this cast fails if
    // the layout's root is another class.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // Clears the tag mapBindings used to find the root, before setRootTag links the binding to it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flag so a first rebind is pending.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones initial value with bit 0, so hasPendingBindings reports true until
      // executeBindings zeroes it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings hold when they write the
    // flag.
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
    // The parent was given 0 local fields, so no change is observed.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to the views; clearing the flag finishes the rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
