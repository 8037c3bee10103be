/*
 * Resolves the three TextViews of an open-house row, whose root is a TableRow, into the fields of
 * its abstract parent. A static id table tells mapBindings which slot each view fills, and the
 * constructor passes those slots up in the parent's parameter order. There are no variables or
 * observed fields. Only mDirtyFlags changes, under this object's lock: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class ListingInfoModuleOpenHouseListRowBindingImpl extends ListingInfoModuleOpenHouseListRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Date, time and comments occupy slots 1, 2 and 3 in the order of these calls. Slot 0 is
        // the TableRow root.
        sViewsWithIds.put(R.id.date_text_view, 1);
        sViewsWithIds.put(R.id.time_text_view, 2);
        sViewsWithIds.put(R.id.comments_text_view, 3);
    }
    // views
    @NonNull
    private final android.widget.TableRow mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListingInfoModuleOpenHouseListRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the TableRow root and three TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListingInfoModuleOpenHouseListRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent wants comments, date, time, so slots go 3, 1, 2. For example,
        // comments_text_view was put at 3 and is passed first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root is cast to TableRow. A layout whose root is another type would fail here with
        // ClassCastException.
        this.mboundView0 = (android.widget.TableRow) bindings[0];
        // Clears the tag mapBindings used to identify the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initializer value, so a freshly built row holds 0x1 and
                // has a rebind scheduled.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True from construction until the first executeBindings.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is reported as accepted, and no state is changed.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No field is observed, so false is returned for every id.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps an invalidateAll on another thread
            // from being overwritten unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
