/*
 * Binds the contact-info fragment layout. The static table gives fifteen view IDs the array slots
 * 1 to 15, and mapBindings builds a sixteen-slot array with the root LinearLayout in slot 0. The
 * private constructor casts each slot and hands them to the superclass in its parameter order. No
 * variables or observed fields are declared, so mDirtyFlags, guarded by the object's lock, only
 * tracks whether a bind pass is pending: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class ContactInfoFragBindingImpl extends ContactInfoFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // For example, R.id.send_brand_and_share_layout maps to slot 1. The private constructor
        // passes bindings[1] as its thirteenth view argument, which the superclass stores in
        // sendBrandAndShareLayout. Values must stay unique and within 1 to 15.
        sViewsWithIds.put(R.id.send_brand_and_share_layout, 1);
        sViewsWithIds.put(R.id.suggested_listings_layout, 2);
        sViewsWithIds.put(R.id.privates_notes_layout, 3);
        sViewsWithIds.put(R.id.cart_listing_layout, 4);
        sViewsWithIds.put(R.id.detailsNestedScrollView, 5);
        sViewsWithIds.put(R.id.branded_tab_widget, 6);
        sViewsWithIds.put(R.id.edit_floating_action_button, 7);
        sViewsWithIds.put(R.id.keywords_layout, 8);
        sViewsWithIds.put(R.id.follow_up_type_layout, 9);
        sViewsWithIds.put(R.id.phonesLayout, 10);
        sViewsWithIds.put(R.id.emailsLayout, 11);
        sViewsWithIds.put(R.id.addresses_layout, 12);
        sViewsWithIds.put(R.id.additional_info_layout, 13);
        sViewsWithIds.put(R.id.send_to_external_layout, 14);
        sViewsWithIds.put(R.id.important_dates_layout, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ContactInfoFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: slot 0 for the root plus fifteen mapped views. Adding a view to
        // the table without raising this number would put its slot out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ContactInfoFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order (13, 12, 6 and so on), not in numeric
        // order. A cast that does not match a view's real type throws a ClassCastException when
        // the binding is built.
        super(bindingComponent, root, 0
            , (com.alsavia.ui.profile.LabelRecyclerViewInfoLayout) bindings[13]
            , (com.alsavia.ui.profile.LabelRecyclerViewInfoLayout) bindings[12]
            , (com.alsavia.ui.common.component.HostlessTabWidget) bindings[6]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton) bindings[7]
            , (com.alsavia.ui.profile.LabelRecyclerViewInfoLayout) bindings[11]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[9]
            , (com.alsavia.ui.profile.LabelRecyclerViewInfoLayout) bindings[15]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[8]
            , (com.alsavia.ui.profile.LabelRecyclerViewInfoLayout) bindings[10]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[3]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[1]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[14]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag 0x1 marks a pending bind. requestRebind then asks the library to
                // schedule executeBindings.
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
        // With 0 local fields registered, no case exists and the method returns false for every
        // call.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags in one locked step, so hasPendingBindings reports false
            // until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
