/*
 * Concrete binding for the bottom navigation layout that sends previous and next clicks to the
 * view model. The constructor maps four views and creates two click callbacks, tagged 1 and 2,
 * which call back into _internalCallbackOnClick. invalidateAll sets bit 0x2, and executeBindings
 * attaches both callbacks when it sees that bit. setViewModel sets only bit 0x1, which
 * executeBindings ignores. The contact button gets no listener in this class.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class ListingInfoBottomNavigationFragBindingImpl extends ListingInfoBottomNavigationFragBinding implements com.alsavia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_agent_button, 1);
        sViewsWithIds.put(R.id.previous_listing_button, 2);
        // Index 0 is the root; these values tell mapBindings the array slot for each button.
        sViewsWithIds.put(R.id.next_listing_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // Inverse Binding Event Handlers

    public ListingInfoBottomNavigationFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three buttons mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListingInfoBottomNavigationFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes contact, next, previous in that order, so slot 3 (next) is passed
        // before slot 2 (previous).
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alsavia.generated.callback.OnClickListener(this, 1);
        // The ids 1 and 2 given here are the sourceId values that _internalCallbackOnClick
        // switches on, so changing one means changing its case too.
        mCallback2 = new com.alsavia.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, and 0x1 is the viewModel bit. Example: calling
                // setViewModel before the first pass leaves 0x3, and the listeners are attached; a
                // later setViewModel alone leaves 0x1, and no listener is set.
                mDirtyFlags = 0x2L;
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
        // Only BR.viewModel is accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.listingInfo.ListingInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.alsavia.ui.listingInfo.ListingInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding get notified of the new value, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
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
        // The listeners read mViewModel at click time, so they are set once, on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.previousListingButton.setOnClickListener(mCallback1);
            this.nextListingButton.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from previousListingButton and 2 from nextListingButton.
        com.alsavia.ui.listingInfo.ListingInfoViewModel viewModel = mViewModel;
        // With no view model, such as before setViewModel or after setting null, a click does
        // nothing.
        if (viewModel == null) {
            return;
        }
        // A sourceId other than 1 or 2 matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                viewModel.loadPreviousListing();
                break;
            }
            case 2: {
                viewModel.loadNextListing();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
