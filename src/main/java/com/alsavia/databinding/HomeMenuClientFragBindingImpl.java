/*
 * Concrete binding for home_menu_client_frag. It has no expressions of its own, so its work is to
 * find the views, relay dirtiness and run the included binding. The constructor has mapBindings
 * fill eight slots: the root ConstraintLayout in 0, the included binding in 1, and six id-mapped
 * views in 2 to 7. It then links the child binding and invalidates. Bit 0x1 records a change
 * reported by the child and 0x2 a full invalidation. executeBindings clears both bits and executes
 * the child's pending bindings.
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

public class HomeMenuClientFragBindingImpl extends HomeMenuClientFragBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included home_menu_recyclerview lies under the view in slot 0 and its binding goes to
    // slot 1; 8 is the slot count.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"home_menu_recyclerview"},
            new int[] {1},
            new int[] {R.layout.home_menu_recyclerview});
    // Slots 2 to 7 correspond to the constructor's casts; a changed index here must change the
    // matching cast too.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.boardImageView, 2);
    sViewsWithIds.put(R.id.topBuffer, 3);
    sViewsWithIds.put(R.id.bottomBuffer, 4);
    sViewsWithIds.put(R.id.instaViewButton, 5);
    sViewsWithIds.put(R.id.footerTextView, 6);
    sViewsWithIds.put(R.id.clientInstaViewProgressBar, 7);
  }
  private long mDirtyFlags = -1L;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public HomeMenuClientFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private HomeMenuClientFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 local field: the included binding is watched as field 0, which onFieldChange dispatches
    // on.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[4]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.Button) bindings[5]
        , (com.alsavia.databinding.HomeMenuRecyclerviewBinding) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the child so its changes reach onFieldChange, which sets bit 0x1.
    setContainedBinding(this.menuRecyclerViewContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with 0x2 and invalidates the child, so both layers rebind on the
        // next pass.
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
    // Pending work in the included binding makes this binding pending too.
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
    // Passes the owner down so the included binding observes the same lifecycle.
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
    // Only BR._all counts as a change; other field ids return false without touching the flags.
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
    // No flag selects any work here, so both bits are simply cleared and the child is always
    // executed afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(menuRecyclerViewContainer);
  }
  /* flag mapping
      flag 0 (0x1L): menuRecyclerViewContainer
    flag 1 (0x2L): null
    flag mapping end*/
}
