/*
 * Concrete binding for off_market_listing_info_fragment. It gathers the root LinearLayout and
 * twenty-one id-bearing views in one walk and passes them to the parent constructor in its
 * alphabetical parameter order. It carries one variable, the listing info view model, which can be
 * set directly or by BR id through setVariable. Dirty flags use two bits: 0x1 marks the view model
 * as changed and 0x2 marks a full invalidation. The layout binds no expressions, so
 * executeBindings only clears these flags and does not read the view model.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class OffMarketListingInfoFragmentBindingImpl extends OffMarketListingInfoFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 21, with slot 0 kept for the root. For example, mls_listing_button
        // maps to 9, and bindings[9] is cast to MaterialButton as the sixth view argument below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.unavailableTextView, 1);
        sViewsWithIds.put(R.id.offMarketListingDetailsLayout, 2);
        sViewsWithIds.put(R.id.root_scroll_view, 3);
        sViewsWithIds.put(R.id.sellScoreFragment, 4);
        sViewsWithIds.put(R.id.addressTextView, 5);
        sViewsWithIds.put(R.id.salePriceTextView, 6);
        sViewsWithIds.put(R.id.moreInfoTextView, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.mls_listing_button, 9);
        sViewsWithIds.put(R.id.photoContainer, 10);
        sViewsWithIds.put(R.id.photoView, 11);
        sViewsWithIds.put(R.id.ownerInfoFragment, 12);
        sViewsWithIds.put(R.id.locationInfoFragment, 13);
        sViewsWithIds.put(R.id.taxInfoFragment, 14);
        sViewsWithIds.put(R.id.specialAssessmentInfoFragment, 15);
        sViewsWithIds.put(R.id.characteristicInfoFragment, 16);
        sViewsWithIds.put(R.id.estimatedValueInfoFragment, 17);
        sViewsWithIds.put(R.id.marketSaleInfoFragment, 18);
        sViewsWithIds.put(R.id.mortgageInfoFragment, 19);
        sViewsWithIds.put(R.id.saleHistoryInfoFragment, 20);
        sViewsWithIds.put(R.id.mortgageHistoryInfoFragment, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public OffMarketListingInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root plus the twenty-one mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private OffMarketListingInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example,
        // addressTextView is read from bindings[5] and unavailableTextView, the last argument,
        // from bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[16]
            , (androidx.fragment.app.FragmentContainerView) bindings[17]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            , (androidx.fragment.app.FragmentContainerView) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[21]
            , (androidx.fragment.app.FragmentContainerView) bindings[19]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[4]
            , (androidx.fragment.app.FragmentContainerView) bindings[15]
            , (androidx.fragment.app.FragmentContainerView) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 sits above the view model's bit 0x1. It is assigned rather than OR-ed, so
                // any pending 0x1 is dropped, since a full refresh covers the view model anyway.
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
        // Any other id returns false without storing the value, telling the caller this layout has
        // no such variable. A non-null value of the wrong type for this id throws
        // ClassCastException at the cast.
        if (BR.offMarketMlsListingInfoViewModel == variableId) {
            setOffMarketMlsListingInfoViewModel((com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, sets bit 0x1 under the lock, notifies property-change callbacks for this
     * BR id, then schedules a pass. Passing the same value twice repeats every step, because no
     * equality check is made.
     */
    public void setOffMarketMlsListingInfoViewModel(@Nullable com.alsavia.ui.offmarketlisting.OffMarketMlsListingInfoViewModel OffMarketMlsListingInfoViewModel) {
        this.mOffMarketMlsListingInfoViewModel = OffMarketMlsListingInfoViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.offMarketMlsListingInfoViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable field is registered and no local field id can
        // arrive here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under one lock means a setter running concurrently sets its bit
            // either before the snapshot or after the reset, where it stays pending for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
