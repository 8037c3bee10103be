/*
 * Binds the wide-screen variant of the listing info layout. The static id table gives nine views
 * slots 1 to 9 in the array that mapBindings fills, with slot 0 holding the root LinearLayout. The
 * private constructor passes those slots to the superclass, wrapping the two toolbar slots as
 * nested ListingInfoToolbarBinding objects. The variables isPortrait, slideOffset and viewModel
 * are stored through typed setters or through setVariable. Each setter sets its own bit in a
 * shared dirty mask under the object's lock and requests a rebind. executeBindings takes and
 * clears that mask, and hasPendingBindings reads the mask to see whether work is left.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class ListingInfoFragBindingSw650dpImpl extends ListingInfoFragBinding {

    /**
     * No included layouts are declared, so mapBindings receives null for them and is guided only
     * by the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each R.id gets a fixed slot in the bindings array, and the private constructor reads the
        // same numbers, so a slot changed here must also change there. For example,
        // bottom_sheet_handle goes to slot 4, which becomes the ImageView argument passed to
        // super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_listing_info_container, 1);
        sViewsWithIds.put(R.id.images_container, 2);
        sViewsWithIds.put(R.id.left_listing_info_scroll_view, 3);
        sViewsWithIds.put(R.id.bottom_sheet_handle, 4);
        sViewsWithIds.put(R.id.listing_cart_container, 5);
        sViewsWithIds.put(R.id.leftListingInfoToolbar, 6);
        sViewsWithIds.put(R.id.rightListingInfoToolbar, 7);
        sViewsWithIds.put(R.id.rightListingPhotosFragment, 8);
        sViewsWithIds.put(R.id.leftListingPhotosFragment, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ListingInfoFragBindingSw650dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots: index 0 for the root and 1 to 9 for the ids in sViewsWithIds.
        // The local field count passed up is 0 because no observable fields are tracked.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListingInfoFragBindingSw650dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 hold the roots of the included toolbars. A missing one yields null rather
        // than a nested binding, and the plain view casts pass any null straight through.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (bindings[6] != null) ? com.alsavia.databinding.ListingInfoToolbarBinding.bind((View) bindings[6]) : null
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (bindings[7] != null) ? com.alsavia.databinding.ListingInfoToolbarBinding.bind((View) bindings[7]) : null
            , (android.widget.FrameLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once its view is held in a field. setRootTag then records this
        // binding on root so the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the three variable bits 0x1, 0x2 and 0x4, so it marks a full
                // refresh rather than one changed variable.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value that remains
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each cast matches its id, so a value of the wrong type throws ClassCastException. An id
        // not listed here leaves everything untouched and returns false.
        if (BR.isPortrait == variableId) {
            setIsPortrait((java.lang.Boolean) variable);
        }
        else if (BR.slideOffset == variableId) {
            setSlideOffset((java.lang.Float) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.listingInfo.ListingInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsPortrait(@Nullable java.lang.Boolean IsPortrait) {
        this.mIsPortrait = IsPortrait;
        synchronized(this) {
            // The OR keeps bits from earlier setters: calling setIsPortrait and then
            // setSlideOffset before a rebind leaves the mask at 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified of the change before the rebind is requested.
        notifyPropertyChanged(BR.isPortrait);
        super.requestRebind();
    }

    public void setSlideOffset(@Nullable java.lang.Float SlideOffset) {
        this.mSlideOffset = SlideOffset;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.slideOffset);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.alsavia.ui.listingInfo.ListingInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no case to handle and every change
        // report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen under one lock, so a bit that a setter sets in between is
            // not lost. The copy is not used afterwards, so clearing the mask is what ends the
            // pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
