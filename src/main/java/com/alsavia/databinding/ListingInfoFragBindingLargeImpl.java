/*
 * Binds another variant of the listing-info screen to ListingInfoFragBinding, and its behaviour
 * matches the other variant shown. It maps a LinearLayout root, a NestedScrollView and an optional
 * included toolbar. The five other view slots of the parent are left null. On each executeBindings
 * that follows invalidateAll, it calls setLayoutTransition on the scroll view with true.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ListingInfoFragBindingLargeImpl extends ListingInfoFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills slots only for tagged views and includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.alsavia.databinding.ListingInfoFragToolbarBinding toolbarBinding;

    public ListingInfoFragBindingLargeImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root, 1 the NestedScrollView, 2 the toolbar include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListingInfoFragBindingLargeImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's order; only the fourth, the scroll view from slot 1, is
        // non-null here.
        super(bindingComponent, root, 0
            , null
            , null
            , null
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , null
            , null
            );
        // Safe to use right away because the parent constructor has just assigned this field from
        // slot 1.
        this.listingInfoScrollView.setTag(null);
        // A missing include yields a null toolbarBinding rather than an exception, matching the
        // @Nullable field.
        this.toolbarBinding = (bindings[2] != null) ? com.alsavia.databinding.ListingInfoFragToolbarBinding.bind((android.view.View) bindings[2]) : null;
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and requests a rebind, so the scroll-view transition is applied on
        // the first pass.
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
            // True from construction until executeBindings clears the flags, and again after any
            // invalidateAll.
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
        // The flags are read and zeroed together inside the lock; the adapter call runs after the
        // lock is released.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, flags 0x1 give 0x1 & 0x1 = 1, so the transition is set; flags 0 skip it.
        if ((dirtyFlags & 0x1L) != 0) {
                com.alsavia.ui.common.bindingadapter.CommonBindingAdapterKt.setLayoutTransition(this.listingInfoScrollView, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
