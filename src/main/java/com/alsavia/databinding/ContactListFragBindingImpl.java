/*
 * Fills the contact list screen's views from a ten-slot array and applies the accent colour to the
 * import contacts button. There are no bindable variables, so the only dirty bit is 0x1, which
 * invalidateAll sets from the constructor. executeBindings takes and clears that bit and styles
 * the button, so the colour is applied again only after another invalidateAll.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quanelor.data_old.AppColorTheme;
import com.alsavia.R;
import com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt;
import com.alsavia.ui.common.component.AppSwipeRefreshLayout;
import com.alsavia.ui.common.component.floatingActionMenu.FloatingActionButton;
import com.alsavia.ui.common.component.floatingActionMenu.FloatingActionsMenu;

public class ContactListFragBindingImpl extends ContactListFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        
        // Slots 2 to 9 are found by id; slot 0, the root RelativeLayout, and slot 1, the import
        // button, are located by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.contactListView, 3);
        sViewsWithIds.put(R.id.emptyLayout, 4);
        sViewsWithIds.put(R.id.emptyTextView, 5);
        sViewsWithIds.put(R.id.noResultTextView, 6);
        sViewsWithIds.put(R.id.actionsFloatingActionMenu, 7);
        sViewsWithIds.put(R.id.addFloatingActionMenu, 8);
        sViewsWithIds.put(R.id.importFloatingActionMenu, 9);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ContactListFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContactListFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts decides which view each super parameter receives, so the slot
        // numbers here must agree with the id table above.
        super(bindingComponent, root, 0
            , (FloatingActionsMenu) bindings[7]
            , (FloatingActionButton) bindings[8]
            , (ListView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (MaterialButton) bindings[1]
            , (FloatingActionButton) bindings[9]
            , (TextView) bindings[6]
            , (AppSwipeRefreshLayout) bindings[2]
            );
        // The import button and the root were located by their tags, so only those two tags are
        // cleared.
        this.importContactsButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bit is read and reset under the lock, so an invalidateAll that arrives during
        // binding is not lost but causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            BrandingColorBindingAdaptersKt.setButtonColor(this.importContactsButton, AppColorTheme.ACCENT);
        }
    }
}
