/*
 * Finds the views of the fragment_index layout once, hands them to the abstract binding's fields
 * and then tracks a single dirty flag, since executeBindings writes nothing to the views. The
 * public constructor walks the view tree with mapBindings into a 25-slot array. The private
 * constructor casts each slot into the parent constructor, clears the root's tag and registers the
 * binding on the root. After that, invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear mDirtyFlags under the object's lock.
 */
package com.teltenia.tttj.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltenia.tttj.R;

public class FragmentIndexBindingImpl extends FragmentIndexBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array, leaving slot 0 for the root so the ids
   * take slots 1 to 24. For example, R.id.banner goes to slot 3, and slot 3 ends up in the banner
   * field.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.motion_layout, 2);
    sViewsWithIds.put(R.id.banner, 3);
    sViewsWithIds.put(R.id.ll, 4);
    sViewsWithIds.put(R.id.playlet_narrate_layout, 5);
    sViewsWithIds.put(R.id.mesh, 6);
    sViewsWithIds.put(R.id.mask, 7);
    sViewsWithIds.put(R.id.scroll, 8);
    sViewsWithIds.put(R.id.video_remove_duplicates_tv, 9);
    sViewsWithIds.put(R.id.video_quality_restoration_tv, 10);
    sViewsWithIds.put(R.id.remove_subtitles_layout, 11);
    sViewsWithIds.put(R.id.video_download_tv, 12);
    sViewsWithIds.put(R.id.video_split_scene_tv, 13);
    sViewsWithIds.put(R.id.ll_more, 14);
    sViewsWithIds.put(R.id.task_title_tv, 15);
    sViewsWithIds.put(R.id.more_tv, 16);
    sViewsWithIds.put(R.id.search_layout, 17);
    sViewsWithIds.put(R.id.vip_layout, 18);
    sViewsWithIds.put(R.id.vip_iv, 19);
    sViewsWithIds.put(R.id.fragment_material_viewpager, 20);
    sViewsWithIds.put(R.id.task_recycler_view, 21);
    sViewsWithIds.put(R.id.hot_template_title_tv, 22);
    sViewsWithIds.put(R.id.hot_template_more_tv, 23);
    sViewsWithIds.put(R.id.template_recycler_view, 24);
  }

  public FragmentIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the array size: the root in slot 0 plus the 24 mapped ids. The array is built here
    // because Java lets only the this(...) call come first, so the private constructor receives it
    // ready-made.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private FragmentIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order: appBarLayout takes slot
    // 1, banner slot 3 and rootLayout slot 0. A slot holding a view of another class throws
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (com.youth.banner.Banner) bindings[3]
        , (androidx.core.widget.NestedScrollView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[14]
        , (android.view.View) bindings[7]
        , (com.rnmeshgradient.RNMeshGradient) bindings[6]
        , (android.widget.TextView) bindings[16]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (android.widget.ImageView) bindings[11]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.HorizontalScrollView) bindings[8]
        , (android.widget.LinearLayout) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (android.widget.TextView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[24]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.FrameLayout) bindings[18]
        );
    // Clears the tag that mapBindings read to find the root; from here on, setRootTag links the
    // binding to the root instead.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts with the flag set so that the first scheduled executeBindings runs and clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used. It replaces the all-ones initial value, so hasPendingBindings stays
      // true until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it now.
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
    // The parent was given 0 local fields, so no observable change is tracked and none triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is written to the views; clearing the flag under the lock is the whole rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
