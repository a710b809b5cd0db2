/*
 * Concrete binding for dialog_config_subtitle that collects the eight child views by id in one
 * walk over the inflated tree and passes them up to the parent's final fields. With no variables
 * and no observable fields there are no expressions to evaluate, so executeBindings only clears
 * the dirty flag. The constructor finishes with invalidateAll, which sets the flag and requests
 * the first rebind.
 */
package com.teltenia.tttj.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltenia.tttj.R;
import com.teltenia.tttj.ui.view.StrokeTextView;
import com.teltenia.tttj.ui.view.TitleViewDialog;

public class DialogConfigSubtitleBindingImpl extends DialogConfigSubtitleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives each view id a slot in the bindings array; slot 0 is kept for the root, so 9 in the
   * constructor is eight ids plus the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_view, 1);
    sViewsWithIds.put(R.id.preview_image, 2);
    sViewsWithIds.put(R.id.preview_subtitle_tv, 3);
    sViewsWithIds.put(R.id.subtitle_style_recycler_view, 4);
    sViewsWithIds.put(R.id.video_ratio_recycler_view, 5);
    sViewsWithIds.put(R.id.subtitle_location_recycler_view, 6);
    sViewsWithIds.put(R.id.font_size_recycler_view, 7);
    sViewsWithIds.put(R.id.font_recycler_view, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public DialogConfigSubtitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogConfigSubtitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the id table while the parent takes fields alphabetically, e.g.
    // fontRecyclerView comes from slot 8 and previewImage from slot 2; any change to the id table
    // must be mirrored in these casts.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[8]
        , (RecyclerView) bindings[7]
        , (ImageView) bindings[2]
        , (StrokeTextView) bindings[3]
        , (RecyclerView) bindings[6]
        , (RecyclerView) bindings[4]
        , (TitleViewDialog) bindings[1]
        , (RecyclerView) bindings[5]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves a rebind pending, so hasPendingBindings returns true until executeBindings clears the
    // flag.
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and returns true without storing anything, since there are no variables to
    // set.
    boolean variableSet = true;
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
