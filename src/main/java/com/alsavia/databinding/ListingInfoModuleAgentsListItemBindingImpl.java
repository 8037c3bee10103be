/*
 * Concrete binding for the agents list row. The static id table gives each of the seven views a
 * slot from 1 to 7, and mapBindings fills an eight-entry array with the root LinearLayout at index
 * 0. The private constructor then hands those slots to the superclass fields. The row has no
 * variables or observable fields, so setVariable and onFieldChange change nothing. The dirty mask
 * records only whether executeBindings has run since the last invalidateAll.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class ListingInfoModuleAgentsListItemBindingImpl extends ListingInfoModuleAgentsListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers pair with the constructor's indexes. For example, profile_image_view at
        // slot 1 becomes the last argument, and actions_recycler_view at slot 7 becomes the first.
        sViewsWithIds.put(R.id.profile_image_view, 1);
        sViewsWithIds.put(R.id.agent_info, 2);
        sViewsWithIds.put(R.id.full_name_text_view, 3);
        sViewsWithIds.put(R.id.corporation_name_text_view, 4);
        sViewsWithIds.put(R.id.certificate_text_view, 5);
        sViewsWithIds.put(R.id.firm_name_text_view, 6);
        sViewsWithIds.put(R.id.actions_recycler_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListingInfoModuleAgentsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids above, with no observable fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListingInfoModuleAgentsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (com.alsavia.ui.profile.ProfileImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's tag after capturing it, and setRootTag then ties this binding to the
        // row view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting mask with the single refresh bit 0x1.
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
        // No variable is stored for any id, and true is returned regardless.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change report is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is unused; resetting the mask to zero is what lets hasPendingBindings
            // report false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
