/*
 * Concrete binding for the colour-scheme edit layout. A static id-to-slot table lets mapBindings
 * collect seventeen views, the root plus sixteen with ids, into one array. The private constructor
 * casts each slot to its declared type and passes them to the parent in alphabetical field order.
 * There are no variables, so the dirty-flag methods only track whether a rebind was requested and
 * cleared.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class SettingsColorSchemeEditFragBindingImpl extends SettingsColorSchemeEditFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The resource id uses underscores while the parent field is selectPictureImg; the link is
        // only through slot 1, which the constructor passes as the selectPictureImg argument.
        sViewsWithIds.put(R.id.select_picture_img, 1);
        sViewsWithIds.put(R.id.selectLogoTextView, 2);
        sViewsWithIds.put(R.id.previewColorsButton, 3);
        sViewsWithIds.put(R.id.applyColorsButton, 4);
        sViewsWithIds.put(R.id.brandingPrimaryColorFloatingActionButton, 5);
        sViewsWithIds.put(R.id.brandingColorAccentFloatingActionButton, 6);
        sViewsWithIds.put(R.id.brandingColorVariantFloatingActionButton, 7);
        sViewsWithIds.put(R.id.brandingPresetsFloatingActionButton, 8);
        sViewsWithIds.put(R.id.brandingPresetsLayout, 9);
        sViewsWithIds.put(R.id.panelCenterLayout, 10);
        sViewsWithIds.put(R.id.shareButton, 11);
        sViewsWithIds.put(R.id.resetColorsButton, 12);
        sViewsWithIds.put(R.id.selectPictureButton, 13);
        sViewsWithIds.put(R.id.deletePictureButton, 14);
        sViewsWithIds.put(R.id.panelTopLayout, 15);
        sViewsWithIds.put(R.id.panelBottomLayout, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SettingsColorSchemeEditFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root at index 0 plus sixteen mapped views; a slot number of 17 or more would
        // fall outside this array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SettingsColorSchemeEditFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: R.id.applyColorsButton is put at slot 4, so bindings[4] is cast
        // to Button and passed first, as applyColorsButton.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag once mapping is done, then setRootTag attaches this binding
        // to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag marks the binding as pending; requestRebind then schedules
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
        // No variable fields exist, so nothing is stored, and the method reports true for any id
        // and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An empty switch because no observable fields are registered; zero was passed as the
        // local field count.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock pair with invalidateAll, so a rebind requested
            // during this call stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
