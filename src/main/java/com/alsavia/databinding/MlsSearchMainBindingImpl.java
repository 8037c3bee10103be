/*
 * Implements the MLS search binding by collecting the layout's views into an array and passing
 * them to the abstract parent's constructor. A static map assigns each view id a slot number,
 * mapBindings fills a 14-slot array with slot 0 holding the root, and the constructor hands slots
 * 1 to 13 to the parent fields. The dirty-flag methods follow the ViewDataBinding contract, but
 * there are no variables or observed fields, so executeBindings only clears the pending flag and
 * changes no view.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class MlsSearchMainBindingImpl extends MlsSearchMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The static map is built once per class load and shared by every instance; its values are
        // slot indexes into the array that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 13 are assigned here and slot 0 is left for the root view, so the array size
        // passed to mapBindings must be at least 14.
        sViewsWithIds.put(R.id.mls_numbers, 1);
        sViewsWithIds.put(R.id.mlsNumber1TextInputEditText, 2);
        sViewsWithIds.put(R.id.mlsNumber2TextInputEditText, 3);
        sViewsWithIds.put(R.id.mlsNumber3TextInputEditText, 4);
        sViewsWithIds.put(R.id.mlsNumber4TextInputEditText, 5);
        sViewsWithIds.put(R.id.mlsNumber5TextInputEditText, 6);
        sViewsWithIds.put(R.id.mlsNumber6TextInputEditText, 7);
        sViewsWithIds.put(R.id.mlsNumber7TextInputEditText, 8);
        sViewsWithIds.put(R.id.mlsNumber8TextInputEditText, 9);
        sViewsWithIds.put(R.id.mlsNumber9TextInputEditText, 10);
        sViewsWithIds.put(R.id.mlsNumber10TextInputEditText, 11);
        sViewsWithIds.put(R.id.resetButton, 12);
        sViewsWithIds.put(R.id.searchButton, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MlsSearchMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one slot for the root plus the 13 ids mapped above; mapBindings walks the view
        // tree and places each view found into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MlsSearchMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the parent's parameter order, not numeric order: for example, slot 11
        // holds mlsNumber10TextInputEditText and is passed first, while slot 2 holds
        // mlsNumber1TextInputEditText and is passed second.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the marker that the data binding library places on
        // tagged views so that the view no longer carries it.
        this.mboundView0.setTag(null);
        // Marks the root as owned by this binding so that a later bind call on the same view can
        // return this instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the single full-invalidate bit exists, because this binding has no
                // variables that need their own flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts with every bit set, so a pending rebind is reported from
            // construction until executeBindings first clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable fields exist in this class, so every variable id is reported as accepted
            // without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under one lock means a flag set from another thread
            // after this point triggers a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
