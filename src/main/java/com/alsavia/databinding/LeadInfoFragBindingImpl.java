/*
 * Maps the lead_info_frag views onto LeadInfoFragBinding's fields. A static table gives each view
 * id an index, and mapBindings fills an array with the root at 0 and the views at 1 to 13. The
 * constructor then hands those views to the parent in the parent's parameter order. There are no
 * variables and no observed fields, so the binding cycle only sets and clears one dirty bit, and
 * executeBindings writes nothing to the views.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class LeadInfoFragBindingImpl extends LeadInfoFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These indices must match the bindings[] casts in the constructor; for example,
        // acceptLeadButton is index 11 and is cast from bindings[11] as a MaterialButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.find_view_by_id, 1);
        sViewsWithIds.put(R.id.detailsNestedScrollView, 2);
        sViewsWithIds.put(R.id.languageLayout, 3);
        sViewsWithIds.put(R.id.phonesLayout, 4);
        sViewsWithIds.put(R.id.emailsLayout, 5);
        sViewsWithIds.put(R.id.addressLayout, 6);
        sViewsWithIds.put(R.id.sourceLayout, 7);
        sViewsWithIds.put(R.id.statusLayout, 8);
        sViewsWithIds.put(R.id.messageLayout, 9);
        sViewsWithIds.put(R.id.buttonsLayout, 10);
        sViewsWithIds.put(R.id.acceptLeadButton, 11);
        sViewsWithIds.put(R.id.rejectLeadButton, 12);
        sViewsWithIds.put(R.id.viewContactButton, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LeadInfoFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LeadInfoFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, which is by field name rather than by
        // index, so bindings[11] comes first.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.alsavia.ui.profile.LabelRecyclerViewInfoLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.alsavia.ui.profile.LabelRecyclerViewInfoLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[3]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[9]
            , (com.alsavia.ui.profile.LabelRecyclerViewInfoLayout) bindings[4]
            , (android.widget.Button) bindings[12]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[7]
            , (com.alsavia.ui.profile.LabelValueInfoLayout) bindings[8]
            , (android.widget.Button) bindings[13]
            );
        // The root is kept privately because it is not one of the parent's fields. Its tag is
        // cleared before setRootTag marks it as this binding's root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and it keeps hasPendingBindings true until the next
                // executeBindings.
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
        // Reports true for every id but stores nothing, as this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so nothing can match.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Only clears the flag, because no variables exist to push into the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
