/*
 * Concrete ListingInfoFragBinding used for a layout variant whose only mapped views are the root,
 * a NestedScrollView and an included toolbar. It passes null for every other view the parent
 * constructor takes and wraps the toolbar view in a ListingInfoFragToolbarBinding when that view
 * exists. Its one binding effect, turning on layout transitions for the scroll view, runs on the
 * first executeBindings after invalidateAll sets bit 0x1.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListingInfoFragBindingLandImpl extends ListingInfoFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without an id map, only tagged views are mapped: the root, the scroll view and the
        // include.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.alsavia.databinding.ListingInfoFragToolbarBinding toolbarBinding;

    public ListingInfoFragBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 3 slots: 0 for the root, 1 for the scroll view, 2 for the
        // included toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListingInfoFragBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the fourth view argument receives a view; the other five are null in this variant,
        // so those parent fields stay null when this class is used.
        super(bindingComponent, root, 0
            , null
            , null
            , null
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , null
            , null
            );
        // listingInfoScrollView is the parent's field, already set by the super call, so its tag
        // can be cleared here.
        this.listingInfoScrollView.setTag(null);
        // If slot 2 is empty the toolbar binding stays null instead of bind failing.
        this.toolbarBinding = (bindings[2] != null) ? com.alsavia.databinding.ListingInfoFragToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit this class tests, so invalidating always schedules the
                // layout-transition step.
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
        // The flags are copied and reset under the lock so a concurrent invalidateAll is not lost;
        // work then runs on the copy outside the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a pass that started with bit 0x1 set calls setLayoutTransition; a second pass
        // without a new invalidateAll finds zero flags and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                com.alsavia.ui.common.bindingadapter.CommonBindingAdapterKt.setLayoutTransition(this.listingInfoScrollView, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
