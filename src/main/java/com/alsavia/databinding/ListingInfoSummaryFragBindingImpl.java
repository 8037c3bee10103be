/*
 * Concrete binding for listing_info_summary_frag that maps the inflated tree into a 12-slot array,
 * hands the views to the abstract parent's constructor, and rebinds the banner from the view
 * model. setViewModel and invalidateAll each set a dirty bit and request a rebind. executeBindings
 * later snapshots and clears those bits under the object's lock. When either bit is set,
 * executeBindings passes bannerTextView and the current model to loadListingDetailBanner. The
 * dirty-flag field starts with all bits set.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.BR;
import com.alsavia.R;

//  @formatter:off
public class ListingInfoSummaryFragBindingImpl extends ListingInfoSummaryFragBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to array slots 2 through 11; slot 0 is the root and slot 1 is the banner, neither
     * of which is listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.listingStatusTextView, 2);
        sViewsWithIds.put(R.id.mlsNumberTextView, 3);
        sViewsWithIds.put(R.id.priceTextView, 4);
        sViewsWithIds.put(R.id.priceInfoTextView, 5);
        sViewsWithIds.put(R.id.previousPriceTextView, 6);
        sViewsWithIds.put(R.id.priceDropInfoTextView, 7);
        sViewsWithIds.put(R.id.price2Layout, 8);
        sViewsWithIds.put(R.id.price2TextView, 9);
        sViewsWithIds.put(R.id.priceInfo2TextView, 10);
        sViewsWithIds.put(R.id.addressTextView, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills 12 slots: the root at 0, the banner at 1, and the ten id-mapped views at
     * the indices registered above.
     */
    public ListingInfoSummaryFragBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are reordered to match the parent's parameters; for example, slot 11, registered for
     * R.id.addressTextView, becomes addressTextView.
     */
    private ListingInfoSummaryFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.alsavia.ui.common.component.ObliqueStrikeTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the banner and root once they are mapped, so no binding tags are left
        // on the views.
        this.bannerTextView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so the banner is set even before
        // any model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending model bit; the 0x3 mask in
                // executeBindings still reacts to this bit alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still set, that is, between a set or invalidate and the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognized; any other id returns false, leaving the state
        // untouched.
        if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.listingInfo.ListingInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alsavia.ui.listingInfo.ListingInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 records a model change; it is ORed in so an earlier invalidation bit
            // survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the bindable property before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together under the lock, so changes made after this point
        // schedule a fresh rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alsavia.ui.listingInfo.ListingInfoViewModel viewModel = mViewModel;
        // Mask 0x3 covers both the model bit and the invalidation bit; with flags 0x1, 0x2 or 0x3
        // the banner is reloaded, and with 0 nothing runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // The model may be null here, for example after invalidateAll with no setViewModel
            // call, and the adapter receives it as is.
            com.alsavia.ui.common.bindingadapter.ListingBannerBindingAdapterKt.loadListingDetailBanner(this.bannerTextView, viewModel);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are tracked, matching the local field count of 0 passed to the
        // parent, so field changes never trigger a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
//  @formatter:on
