/*
 * Implements the off-market listing sheet binding. It locates the layout's views into an array,
 * observes the view model's listings LiveData, and updates the listing button when bindings
 * execute. On each update the button's text shows the list size, and the button is enabled only
 * when the list has entries. The accent color is applied only on a full invalidation. mDirtyFlags
 * is a bit mask recording what changed. Setters and LiveData callbacks OR bits into it under the
 * instance lock, and executeBindings copies and clears it before reading the model.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.BR;
import com.alsavia.R;

public class OffMarketListingInfoBottomSheetDialogFragmentBindingImpl extends OffMarketListingInfoBottomSheetDialogFragmentBinding {

    /**
     * Stays null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array. Slots 0 and 1 are absent because the root
        // and the button carry binding expressions and are located by tag, which the constructor
        // clears afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pill, 2);
        sViewsWithIds.put(R.id.photoContainer, 3);
        sViewsWithIds.put(R.id.photoView, 4);
        sViewsWithIds.put(R.id.offMarketListingDetailsLayout, 5);
        sViewsWithIds.put(R.id.addressTextView, 6);
        sViewsWithIds.put(R.id.salePriceTextView, 7);
        sViewsWithIds.put(R.id.moreInfoTextView, 8);
        sViewsWithIds.put(R.id.ownerInfoFragment, 9);
        sViewsWithIds.put(R.id.locationInfoFragment, 10);
        sViewsWithIds.put(R.id.taxInfoFragment, 11);
        sViewsWithIds.put(R.id.characteristicInfoFragment, 12);
        sViewsWithIds.put(R.id.sellScoreFragment, 13);
        sViewsWithIds.put(R.id.estimatedValueInfoFragment, 14);
        sViewsWithIds.put(R.id.marketSaleInfoFragment, 15);
        sViewsWithIds.put(R.id.mortgageInfoFragment, 16);
        sViewsWithIds.put(R.id.saleHistoryInfoFragment, 17);
        sViewsWithIds.put(R.id.mortgageHistoryInfoFragment, 18);
        sViewsWithIds.put(R.id.unavailableTextView, 19);
        sViewsWithIds.put(R.id.progressBar, 20);
    }

    public OffMarketListingInfoBottomSheetDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length, covering slots 0 through 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private OffMarketListingInfoBottomSheetDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot the ID map assigned to it; for example, slot 6 is
        // the address text view. The 1 is the count of observed fields, and executeBindings
        // registers the listings LiveData as field 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.fragment.app.FragmentContainerView) bindings[18]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.alsavia.ui.common.component.AppProgressBar) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.fragment.app.FragmentContainerView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[11]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tags that were used to find these two views during mapping.
        this.mlsListingButton.setTag(null);
        this.rootScrollView.setTag(null);
        // Stores this binding on the root so that a later bind on the same view can find it.
        setRootTag(root);
        // Runs every binding on the first pass, including the one-time button color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the mask rather than ORing into it. Because executeBindings tests
                // 0x7 as well as 0x4, this one bit triggers the text and enabled update as well as
                // the color.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings for a later pass instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a change bit or a recorded branch bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the view model id is recognised. Any other id returns false and changes nothing.
        if (BR.offMarketMlsListingInfoViewModel == variableId) {
            setOffMarketMlsListingInfoViewModel((com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffMarketMlsListingInfoViewModel(@Nullable com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel OffMarketMlsListingInfoViewModel) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new model.
        this.mOffMarketMlsListingInfoViewModel = OffMarketMlsListingInfoViewModel;
        synchronized(this) {
            // Sets flag 1, which falls inside the 0x7 mask that drives the button update.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the bindable view model property changed.
        notifyPropertyChanged(BR.offMarketMlsListingInfoViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the listings LiveData registered in executeBindings. No other field
            // ids are in use.
            case 0 :
                return onChangeOffMarketMlsListingInfoViewModelListings((androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.ListingSummary>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOffMarketMlsListingInfoViewModelListings(androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.ListingSummary>> OffMarketMlsListingInfoViewModelListings, int fieldId) {
        // An emitted LiveData value reports a change with BR._all. Returning true makes the base
        // class request a rebind after flag 0 is set.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A change that arrives while bindings run
        // therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel offMarketMlsListingInfoViewModel = mOffMarketMlsListingInfoViewModel;
        int offMarketMlsListingInfoViewModelListingsSize = 0;
        androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.ListingSummary>> offMarketMlsListingInfoViewModelListings = null;
        android.content.res.Resources offMarketMlsListingInfoViewModelListingsJavaLangObjectNullMlsListingButtonAndroidRes = null;
        java.lang.String javaLangStringOffMarketMlsListingInfoViewModelListingsSize = null;
        boolean offMarketMlsListingInfoViewModelListingsEmpty = false;
        java.util.List<com.quanelor.data.listing.ListingSummary> offMarketMlsListingInfoViewModelListings1 = null;
        boolean offMarketMlsListingInfoViewModelListingsEmpty1 = false;

        // The block runs if the listings changed (0x1), the model changed (0x2), or a full
        // invalidation occurred (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null model the listings stay null, and the button ends up disabled with a
                // count of 0.
                if (offMarketMlsListingInfoViewModel != null) {
                    // read offMarketMlsListingInfoViewModel.listings
                    offMarketMlsListingInfoViewModelListings = offMarketMlsListingInfoViewModel.getListings();
                }
                // This swaps the observed LiveData for field 0 to the current model's listings, or
                // drops observation when the listings are null. As a result, replacing the model
                // stops updates from the old list.
                updateLiveDataRegistration(0, offMarketMlsListingInfoViewModelListings);


                // getValue can be null before any value is set. In that case the size stays 0,
                // just as for an empty list.
                if (offMarketMlsListingInfoViewModelListings != null) {
                    // read offMarketMlsListingInfoViewModel.listings.getValue()
                    offMarketMlsListingInfoViewModelListings1 = offMarketMlsListingInfoViewModelListings.getValue();
                }


                if (offMarketMlsListingInfoViewModelListings1 != null) {
                    // read offMarketMlsListingInfoViewModel.listings.getValue().size()
                    offMarketMlsListingInfoViewModelListingsSize = offMarketMlsListingInfoViewModelListings1.size();
                }
            // read mlsListingButton.resources
            offMarketMlsListingInfoViewModelListingsJavaLangObjectNullMlsListingButtonAndroidRes = mlsListingButton.getResources();
            // read String.format(mlsListingButton.resources.getString(R.string.off_market_view_mls_listing), offMarketMls...istings.value.size())
            javaLangStringOffMarketMlsListingInfoViewModelListingsSize = java.lang.String.format(offMarketMlsListingInfoViewModelListingsJavaLangObjectNullMlsListingButtonAndroidRes.getString(R.string.off_market_view_mls_listing), offMarketMlsListingInfoViewModelListingsSize);
            // read offMarketMls...istings.value.size() == 0
            offMarketMlsListingInfoViewModelListingsEmpty = (offMarketMlsListingInfoViewModelListingsSize) == (0);
            // Records the outcome of the empty test in the flag mask: a null or empty list gives
            // size 0 and sets 0x10, and a list of 3 sets 0x8.
            if((dirtyFlags & 0x7L) != 0) {
                if(offMarketMlsListingInfoViewModelListingsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !(offMarketMls...tings.value.size() == 0)
                offMarketMlsListingInfoViewModelListingsEmpty1 = !(offMarketMlsListingInfoViewModelListingsEmpty);
        }
        // The enabled state is the negation of the empty test. A list of 3 enables the button and
        // formats the string with 3. A null model, null value or empty list disables it and
        // formats the string with 0.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mlsListingButton.setEnabled(offMarketMlsListingInfoViewModelListingsEmpty1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mlsListingButton, javaLangStringOffMarketMlsListingInfoViewModelListingsSize);
        }
        // Only invalidateAll and the all-ones initial mask set 0x4, so the accent color is applied
        // on the first bind and on full invalidations, not on model or list changes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setButtonColor(this.mlsListingButton, com.quanelor.data_old.AppColorTheme.ACCENT);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offMarketMlsListingInfoViewModel.listings
        flag 1 (0x2L): offMarketMlsListingInfoViewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): offMarketMlsListingInfoViewModel.listings.value.size() == 0 is false
        flag 4 (0x10L): offMarketMlsListingInfoViewModel.listings.value.size() == 0 is true
      flag mapping end*/
}
