/*
 * Concrete binding for home_menu_agent_frag. The constructor has mapBindings fill six slots: the
 * root ConstraintLayout in 0, the two buttons in 1 and 2, the included binding in 3, and the image
 * and progress bar in 4 and 5. It links the included binding as a child and marks everything
 * dirty. Two dirty bits drive updates: 0x1 marks a change reported by the child, and 0x2 marks a
 * full invalidation. executeBindings applies the branding color adapter to both buttons only when
 * 0x2 is set, and always runs the child's pending bindings.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class HomeMenuAgentFragBindingImpl extends HomeMenuAgentFragBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included home_menu_recyclerview sits inside the view in slot 0 and its binding is stored
    // in slot 3; 6 is the total slot count.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
            new String[] {"home_menu_recyclerview"},
            new int[] {3},
            new int[] {R.layout.home_menu_recyclerview});
    // Only the image and progress bar need id mapping; the two buttons reach slots 1 and 2 another
    // way and have their tags cleared below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.boardImageView, 4);
    sViewsWithIds.put(R.id.instaViewProgressBar, 5);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public HomeMenuAgentFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private HomeMenuAgentFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field: the included binding is observed as local field 0, which onFieldChange routes
    // on.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (android.widget.ProgressBar) bindings[5]
        , (com.alsavia.databinding.HomeMenuRecyclerviewBinding) bindings[3]
        );
    this.hotSheetButton.setTag(null);
    this.instaViewButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the included binding so its changes come back through onFieldChange and set bit
    // 0x1.
    setContainedBinding(this.menuRecyclerViewContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 also drops any pending 0x1; the child is invalidated as well, so both
        // layers rebind.
        mDirtyFlags = 0x2L;
    }
    menuRecyclerViewContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The parent counts as pending while the child has unapplied bindings, even when its own flags
    // are zero.
    if (menuRecyclerViewContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the included binding follows the same lifecycle as this one.
    menuRecyclerViewContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeMenuRecyclerViewContainer((com.alsavia.databinding.HomeMenuRecyclerviewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMenuRecyclerViewContainer(com.alsavia.databinding.HomeMenuRecyclerviewBinding MenuRecyclerViewContainer, int fieldId) {
    // Only BR._all marks the child dirty; any other field id returns false and leaves the flags
    // unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change arriving during execution
      // sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, dirtyFlags 0x1 gives 0x1 & 0x2 == 0, so the colors are skipped; after
    // invalidateAll, 0x2 applies them.
    if ((dirtyFlags & 0x2L) != 0) {
        {
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setHotsheetButtonColor(this.hotSheetButton, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setHotsheetButtonColor(this.instaViewButton, null);
        }
    }
    executeBindingsOn(menuRecyclerViewContainer);
  }
  /* flag mapping
      flag 0 (0x1L): menuRecyclerViewContainer
    flag 1 (0x2L): null
    flag mapping end*/
}
