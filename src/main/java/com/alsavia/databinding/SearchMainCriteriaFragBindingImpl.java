/*
 * Concrete binding for search_main_criteria_frag. It locates 43 views plus the root in one pass,
 * then on each full rebind it runs a branding color adapter over every toggle group button it
 * holds. The static id table gives slots 1 to 33 to views with ids. mapBindings fills a 44-slot
 * array from the inflated tree, and the private constructor casts the slots into the parent's
 * fields and the ten remaining button slots into a private array. invalidateAll sets the only
 * dirty bit, requestRebind schedules executeBindings, and executeBindings clears the flags and
 * then applies the adapter.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class SearchMainCriteriaFragBindingImpl extends SearchMainCriteriaFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the ids use slots 1 to 33. The constructor indexes these numbers
        // directly, so if one entry is renumbered its cast must change as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_row_living_area, 1);
        sViewsWithIds.put(R.id.mainCriteriaContainer, 2);
        sViewsWithIds.put(R.id.addressRelativeLayout, 3);
        sViewsWithIds.put(R.id.addressTextInputEditText, 4);
        sViewsWithIds.put(R.id.search_row_type, 5);
        sViewsWithIds.put(R.id.searchTypeValueTextView, 6);
        sViewsWithIds.put(R.id.search_row_price, 7);
        sViewsWithIds.put(R.id.searchPriceValueTextView, 8);
        sViewsWithIds.put(R.id.searchPriceTextView, 9);
        sViewsWithIds.put(R.id.search_row_bedrooms, 10);
        sViewsWithIds.put(R.id.numberOfBedroomsButtonToggleGroup, 11);
        sViewsWithIds.put(R.id.anyBedroomButton, 12);
        sViewsWithIds.put(R.id.search_row_bathrooms, 13);
        sViewsWithIds.put(R.id.numberOfBathroomsButtonToggleGroup, 14);
        sViewsWithIds.put(R.id.anyBathroomButton, 15);
        sViewsWithIds.put(R.id.searchLivingAreaValueTextView, 16);
        sViewsWithIds.put(R.id.search_row_lot_area, 17);
        sViewsWithIds.put(R.id.searchLotAreaValueTextView, 18);
        sViewsWithIds.put(R.id.search_row_open_house, 19);
        sViewsWithIds.put(R.id.searchOpenHouseValueTextView, 20);
        sViewsWithIds.put(R.id.search_row_status, 21);
        sViewsWithIds.put(R.id.searchStatusValueTextView, 22);
        sViewsWithIds.put(R.id.search_row_since, 23);
        sViewsWithIds.put(R.id.searchSinceValueTextView, 24);
        sViewsWithIds.put(R.id.search_row_sale_rental, 25);
        sViewsWithIds.put(R.id.searchSaleRentalValueTextView, 26);
        sViewsWithIds.put(R.id.importantSearchCriteriaLayout, 27);
        sViewsWithIds.put(R.id.search_row_foreclosure, 28);
        sViewsWithIds.put(R.id.search_foreclosure_label, 29);
        sViewsWithIds.put(R.id.search_foreclosure_value, 30);
        sViewsWithIds.put(R.id.search_row_short_sale, 31);
        sViewsWithIds.put(R.id.searchShortSaleTextView, 32);
        sViewsWithIds.put(R.id.searchShortSaleValueTextView, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // the "1+" to "5+" buttons of the bedrooms (slots 34 to 38) and bathrooms (39 to 43) toggle
    // groups, found by binding tag
    @NonNull
    private final com.google.android.material.button.MaterialButton[] mboundMinimumButtons = new com.google.android.material.button.MaterialButton[10];
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SearchMainCriteriaFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is slot 0, plus 33 views with ids, plus ten buttons. The constructor reads up to
        // bindings[43], so this size must stay at least 44.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private SearchMainCriteriaFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order, so the slot indices jump
        // around. For example, anyBathroomButton reads slot 15 and anyBedroomButton reads slot 12,
        // both as set in the id table.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.fragment.app.FragmentTabHost) bindings[2]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[14]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[11]
            , (android.widget.TextView) bindings[29]
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The loop index maps to slots as 34 + i: i = 0 reads bindings[34] and i = 9 reads
        // bindings[43]. Each tag is then set to null.
        for (int i = 0; i < mboundMinimumButtons.length; i++) {
            mboundMinimumButtons[i] = (com.google.android.material.button.MaterialButton) bindings[34 + i];
            mboundMinimumButtons[i].setTag(null);
        }
        // Records this binding on the root, so bind or getBinding on that view returns this
        // instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only bit that executeBindings tests. It replaces the all-ones start
                // value, which also has that bit set.
                mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings to a later frame, so several invalidations before
        // that frame collapse into a single pass.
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
        // No variables are declared, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and nothing here ever
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so an invalidateAll that races with
            // this pass sets the bit again and schedules another run instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: construction calls invalidateAll, so the flags go from all ones to 0x1. This
        // pass reads 0x1, and 0x1 & 0x1 is nonzero, so the adapters run. Afterwards the flags are
        // 0 and hasPendingBindings returns false until the next invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            // every button of the outlined bedrooms and bathrooms toggle groups
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedToggleGroupButtonColor(this.anyBedroomButton, null);
            com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedToggleGroupButtonColor(this.anyBathroomButton, null);
            // Covers the ten buttons that have no public field. Together with the two named
            // buttons above, all twelve buttons held here get the adapter with a null second
            // argument.
            for (com.google.android.material.button.MaterialButton button : mboundMinimumButtons) {
                com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt.setOutlinedToggleGroupButtonColor(button, null);
            }
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
