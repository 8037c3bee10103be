/*
 * Binds the social network publications screen with no variables and no observed data: the binding
 * only captures views and, when it binds, colors the brand-and-share preview button. Eleven slots
 * are mapped: slot 0 is the NestedScrollView root, slot 1 is the tagged preview button and slots 2
 * to 10 are the views listed by id. invalidateAll sets the only dirty bit, 0x1, and
 * executeBindings applies the accent color to the button's text and ripple whenever that bit is
 * set.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.R;

public class SettingsSocialNetworkPublicationsFragBindingImpl extends SettingsSocialNetworkPublicationsFragBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 2 to 10 of the eleven-slot bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.facebookPagesButton, 2);
        sViewsWithIds.put(R.id.connectedAccountNameTextView, 3);
        sViewsWithIds.put(R.id.connectedAccountStatusTextView, 4);
        sViewsWithIds.put(R.id.facebookPagesRecyclerView, 5);
        sViewsWithIds.put(R.id.autoPostCardView, 6);
        sViewsWithIds.put(R.id.autoPostTitleTextView, 7);
        sViewsWithIds.put(R.id.autoPostConfigRecyclerView, 8);
        sViewsWithIds.put(R.id.brandAndShareLayout, 9);
        sViewsWithIds.put(R.id.brandAndShareSwitch, 10);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScrollView;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsSocialNetworkPublicationsFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SettingsSocialNetworkPublicationsFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange has no cases and nothing sets a dirty bit
        // except invalidateAll.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Clears the binding tag after the button has been captured into its public field.
        this.brandAndSharePreviewButton.setTag(null);
        this.rootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored here; the argument is ignored and true is returned for every id.
        boolean variableSet = true;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs on the first bind after construction and again after any later invalidateAll, since
        // no other path sets this bit.
        if ((dirtyFlags & 0x1L) != 0) {

            // The same ACCENT theme value is used for both the text color and the ripple color of
            // the button.
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setButtonTextColor(this.brandAndSharePreviewButton, com.quanelor.data_old.AppColorTheme.ACCENT);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setButtonRippleColor(this.brandAndSharePreviewButton, com.quanelor.data_old.AppColorTheme.ACCENT);
        }
    }
}
