/*
 * Concrete binding for the results map fragment. Its constructor collects the root and six views
 * with ids into a seven-slot array. Here the slot order happens to match the parent constructor's
 * order, so slots 1 to 6 are passed in sequence. It then clears and sets the root tag and requests
 * a first rebind. No variables or observed fields exist, so later rebinds only clear the dirty
 * flag.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class SearchResultsMapFragBindingImpl extends SearchResultsMapFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot indexes run from 1 to 6 in the same order as the parent's constructor parameters.
        // With the root at 0, the array size is 7.
        sViewsWithIds.put(R.id.map_container, 1);
        sViewsWithIds.put(R.id.zoom_in_warning_text_view, 2);
        sViewsWithIds.put(R.id.map_options_button, 3);
        sViewsWithIds.put(R.id.legend_container, 4);
        sViewsWithIds.put(R.id.map_progress_bar, 5);
        sViewsWithIds.put(R.id.map_options_container, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SearchResultsMapFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once, before the private constructor, and its array becomes
        // the super call's arguments.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchResultsMapFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (map_container) fills mapContainer and slot 6 (map_options_container) fills
        // mapOptionsContainer. Both are FrameLayouts, so only the order keeps them apart.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (com.alsavia.ui.search.results.map.legend.MapLayerLegendContainer) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's tag, and setRootTag then stores this binding on that root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit, 0x1, represents all pending work, since nothing finer is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flags.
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
        // The switch is empty because no fields are observed, so the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and zeroes the flags together under the lock that invalidateAll also takes.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
