/*
 * Binds the preferences settings layout to a PreferencesViewModel. Six LiveData properties of the
 * view model drive text, a list, a switch and the visibility of six views, and two click listeners
 * send taps back to the view model. All pending work lives in one dirty-bit word guarded by the
 * object lock. setViewModel, invalidateAll and LiveData change callbacks (onFieldChange) set bits
 * and request a rebind; executeBindings later takes and clears the bits, re-reads only the
 * affected LiveData, re-registers observers and pushes values to views. Bits 0x1 to 0x20 stand for
 * LiveData slots 0 to 5, 0x40 for the view model and 0x80 for a full rebind.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsavia.BR;
import com.alsavia.R;

/**
 * Also receives taps from both callback listeners: each listener carries a source id, and the tap
 * comes back through _internalCallbackOnClick with that id.
 */
public class SettingsPreferencesFragBindingImpl extends SettingsPreferencesFragBinding implements com.alsavia.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag. Slots 13 to 16 come from here, slot 0 is the root and slots 1 to 12 are the tagged
     * views cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.contentScrollView, 13);
        sViewsWithIds.put(R.id.useOldListingListFeedbackSwitch, 14);
        sViewsWithIds.put(R.id.defaultDownPaymentPercentEditText, 15);
        sViewsWithIds.put(R.id.saveMapSearchCriteriaLayout, 16);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    @NonNull
    private final android.widget.TextView teamListingsHintTextView;
    @NonNull
    private final com.google.android.material.switchmaterial.SwitchMaterial teamListingsSwitch;
    /**
     * A plain view kept only so that its visibility can follow isMyListingAvailable.
     */
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.TextView myListingDefaultStatusLabel;
    @NonNull
    private final android.view.View teamListingsDivider;
    @NonNull
    private final android.widget.TextView teamListingsLabel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback131;
    /**
     * mCallback130 forwards taps with source id 2 and mCallback131 with source id 1; both are
     * created once in the constructor and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback130;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SettingsPreferencesFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 17 covers slots 0 to 16: the root, twelve tagged views and the four
        // id-mapped views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SettingsPreferencesFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable local fields this binding tracks, matching
        // localFieldId 0 to 5 in onFieldChange; the casts hand the public view fields to the
        // superclass by slot.
        super(bindingComponent, root, 6
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.alsavia.ui.common.component.PercentTextInputEditText) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            );
        // Clears the binding tag that mapBindings used to locate each view, after the view has
        // been captured into its field.
        this.defaultSortFiltersRecyclerView.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.teamListingsHintTextView = (android.widget.TextView) bindings[11];
        this.teamListingsHintTextView.setTag(null);
        this.teamListingsSwitch = (com.google.android.material.switchmaterial.SwitchMaterial) bindings[12];
        this.teamListingsSwitch.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.myListingDefaultStatusLabel = (android.widget.TextView) bindings[5];
        this.myListingDefaultStatusLabel.setTag(null);
        this.teamListingsDivider = (android.view.View) bindings[8];
        this.teamListingsDivider.setTag(null);
        this.teamListingsLabel = (android.widget.TextView) bindings[9];
        this.teamListingsLabel.setTag(null);
        this.myListingDefaultStatusFilterValueTextView.setTag(null);
        this.myListingDefaultStatusLayout.setTag(null);
        this.rememberLastAdvancedSearchSwitch.setTag(null);
        this.teamListingsEnabledLayout.setTag(null);
        this.useLastMapSearchValueTextView.setTag(null);
        // Stores this binding on the root view so that the root can be mapped back to its binding
        // later.
        setRootTag(root);
        // listeners
        mCallback131 = new com.alsavia.generated.callback.OnClickListener(this, 1);
        // These ids must match the cases in _internalCallbackOnClick: 1 updates the
        // remember-last-advanced-search setting and 2 toggles team listings.
        mCallback130 = new com.alsavia.generated.callback.OnClickListener(this, 2);
        // Schedules the first bind; until it runs, no LiveData is observed yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x80 is needed: every apply mask in executeBindings (0xc1 to 0xe0) includes
                // it, so all six LiveData are re-read and the click listeners are reattached. It
                // also replaces the all-ones starting value of the field.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still due; the lock matches every writer of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves the state unchanged and
        // returns false so the caller can tell that it was not consumed.
        if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of all six LiveData masks, so a new view model makes executeBindings
            // re-read every property and move each observer to the new LiveData. With null, every
            // LiveData reads as null, each slot loses its observer, the switch ends unchecked and
            // the six views become GONE.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // each slot sets its own dirty bit; for example, slot 3 (myListingDefaultStatuses) sets
        // 0x8. An unknown slot returns false and requests nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRememberLastMapSearchType((androidx.lifecycle.LiveData<com.quanelor.data_old.search.RememberLastSearchType>) object, fieldId);
            case 1 :
                return onChangeViewModelDefaultSortFilters((androidx.lifecycle.LiveData<java.util.List<com.quanelor.data_old.sortfilter.DefaultListingSortFilter>>) object, fieldId);
            case 2 :
                return onChangeViewModelIsTeamListingsEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelMyListingDefaultStatuses((androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.listingstatus.ListingStatus>>) object, fieldId);
            case 4 :
                return onChangeViewModelUseLastAdvancedSearch((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsMyListingAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRememberLastMapSearchType(androidx.lifecycle.LiveData<com.quanelor.data_old.search.RememberLastSearchType> ViewModelRememberLastMapSearchType, int fieldId) {
        // A LiveData change arrives as BR._all; returning true tells the superclass to schedule a
        // rebind. The five handlers below follow the same pattern with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDefaultSortFilters(androidx.lifecycle.LiveData<java.util.List<com.quanelor.data_old.sortfilter.DefaultListingSortFilter>> ViewModelDefaultSortFilters, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsTeamListingsEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsTeamListingsEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyListingDefaultStatuses(androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.listingstatus.ListingStatus>> ViewModelMyListingDefaultStatuses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUseLastAdvancedSearch(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelUseLastAdvancedSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMyListingAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsMyListingAvailable, int fieldId) {
        // Bit 0x20 drives the visibility of six views, so any change here shows or hides all of
        // them together.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.quanelor.data.listing.listingstatus.ListingStatus> viewModelMyListingDefaultStatusesGetValue = null;
        java.lang.Boolean viewModelIsMyListingAvailableGetValue = null;
        com.quanelor.data_old.search.RememberLastSearchType viewModelRememberLastMapSearchTypeGetValue = null;
        java.lang.Boolean viewModelIsTeamListingsEnabledGetValue = null;
        int viewModelIsMyListingAvailableViewVISIBLEViewGONE = 0;
        java.util.List<com.quanelor.data_old.sortfilter.DefaultListingSortFilter> viewModelDefaultSortFiltersGetValue = null;
        boolean viewModelIsTeamListingsEnabledBoolean = false;
        java.lang.Boolean viewModelUseLastAdvancedSearchGetValue = null;
        com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsMyListingAvailable = null;
        androidx.lifecycle.LiveData<com.quanelor.data_old.search.RememberLastSearchType> viewModelRememberLastMapSearchType = null;
        androidx.lifecycle.LiveData<java.util.List<com.quanelor.data.listing.listingstatus.ListingStatus>> viewModelMyListingDefaultStatuses = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsTeamListingsEnabled = null;
        androidx.lifecycle.LiveData<java.util.List<com.quanelor.data_old.sortfilter.DefaultListingSortFilter>> viewModelDefaultSortFilters = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUseLastAdvancedSearch = null;

        // 0xff covers all eight bits, and every apply mask below lies inside it, so with no bit
        // set nothing is read and nothing is written.
        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0xc1 is its own bit 0x1 plus view model 0x40 plus full rebind 0x80, and each
            // later block follows this pattern with its own bit. For example, if only
            // myListingDefaultStatuses changed, dirtyFlags is 0x8, so only the 0xc8 read and apply
            // blocks run.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rememberLastMapSearchType
                        viewModelRememberLastMapSearchType = viewModel.getRememberLastMapSearchType();
                    }
                    // Ties slot 0 to the current LiveData, replacing any earlier one; a null
                    // argument, as with no view model, drops the observer.
                    updateLiveDataRegistration(0, viewModelRememberLastMapSearchType);


                    if (viewModelRememberLastMapSearchType != null) {
                        // read viewModel.rememberLastMapSearchType.getValue()
                        viewModelRememberLastMapSearchTypeGetValue = viewModelRememberLastMapSearchType.getValue();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.defaultSortFilters
                        viewModelDefaultSortFilters = viewModel.getDefaultSortFilters();
                    }
                    updateLiveDataRegistration(1, viewModelDefaultSortFilters);


                    if (viewModelDefaultSortFilters != null) {
                        // read viewModel.defaultSortFilters.getValue()
                        viewModelDefaultSortFiltersGetValue = viewModelDefaultSortFilters.getValue();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTeamListingsEnabled
                        viewModelIsTeamListingsEnabled = viewModel.isTeamListingsEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelIsTeamListingsEnabled);


                    // A null LiveData or a null value leaves the Boolean null, and safeUnbox turns
                    // that into false, so the switch shows unchecked.
                    if (viewModelIsTeamListingsEnabled != null) {
                        // read viewModel.isTeamListingsEnabled.getValue()
                        viewModelIsTeamListingsEnabledGetValue = viewModelIsTeamListingsEnabled.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isTeamListingsEnabled.getValue())
                    viewModelIsTeamListingsEnabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsTeamListingsEnabledGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myListingDefaultStatuses
                        viewModelMyListingDefaultStatuses = viewModel.getMyListingDefaultStatuses();
                    }
                    updateLiveDataRegistration(3, viewModelMyListingDefaultStatuses);


                    if (viewModelMyListingDefaultStatuses != null) {
                        // read viewModel.myListingDefaultStatuses.getValue()
                        viewModelMyListingDefaultStatusesGetValue = viewModelMyListingDefaultStatuses.getValue();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.useLastAdvancedSearch
                        viewModelUseLastAdvancedSearch = viewModel.getUseLastAdvancedSearch();
                    }
                    updateLiveDataRegistration(4, viewModelUseLastAdvancedSearch);


                    if (viewModelUseLastAdvancedSearch != null) {
                        // read viewModel.useLastAdvancedSearch.getValue()
                        viewModelUseLastAdvancedSearchGetValue = viewModelUseLastAdvancedSearch.getValue();
                    }
            }
            // True availability gives VISIBLE; false, a null value or no view model gives GONE.
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMyListingAvailable
                        viewModelIsMyListingAvailable = viewModel.isMyListingAvailable();
                    }
                    updateLiveDataRegistration(5, viewModelIsMyListingAvailable);


                    if (viewModelIsMyListingAvailable != null) {
                        // read viewModel.isMyListingAvailable.getValue()
                        viewModelIsMyListingAvailableGetValue = viewModelIsMyListingAvailable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMyListingAvailable.getValue())
                    boolean viewModelIsMyListingAvailableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsMyListingAvailableGetValue);
                if((dirtyFlags & 0xe0L) != 0) {
                    if(viewModelIsMyListingAvailableBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isMyListingAvailable.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsMyListingAvailableViewVISIBLEViewGONE = ((viewModelIsMyListingAvailableBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // Each adapter call in this method gets the LiveData object itself, which is null when
            // there is no view model; only the switch and the visibility use unwrapped values.
            com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesFragmentBindingAdapterKt.defaultSortFilters(this.defaultSortFiltersRecyclerView, viewModelDefaultSortFilters);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesFragmentBindingAdapterKt.isTeamListingsEnabledHint(this.teamListingsHintTextView, viewModelIsTeamListingsEnabled);
            // setChecked from CompoundButtonBindingAdapter changes the switch only when its state
            // differs, so repeated binds do not fire check-change callbacks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.teamListingsSwitch, viewModelIsTeamListingsEnabledBoolean);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // One computed visibility goes to all six views, so they always appear or disappear
            // together.
            this.mboundView4.setVisibility(viewModelIsMyListingAvailableViewVISIBLEViewGONE);
            this.myListingDefaultStatusLabel.setVisibility(viewModelIsMyListingAvailableViewVISIBLEViewGONE);
            this.teamListingsDivider.setVisibility(viewModelIsMyListingAvailableViewVISIBLEViewGONE);
            this.teamListingsLabel.setVisibility(viewModelIsMyListingAvailableViewVISIBLEViewGONE);
            this.myListingDefaultStatusLayout.setVisibility(viewModelIsMyListingAvailableViewVISIBLEViewGONE);
            this.teamListingsEnabledLayout.setVisibility(viewModelIsMyListingAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesFragmentBindingAdapterKt.setDefaultStatusesLabel(this.myListingDefaultStatusFilterValueTextView, viewModelMyListingDefaultStatuses);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesFragmentBindingAdapterKt.rememberLastAdvancedSearchHint(this.rememberLastAdvancedSearchSwitch, viewModelUseLastAdvancedSearch);
        }
        // Listeners are attached only on a full rebind (0x80), since the callback objects never
        // change; a view model swap alone (0x40) does not reattach them.
        if ((dirtyFlags & 0x80L) != 0) {

            this.rememberLastAdvancedSearchSwitch.setOnClickListener(mCallback131);
            this.teamListingsEnabledLayout.setOnClickListener(mCallback130);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesFragmentBindingAdapterKt.rememberLastMapSearchTypeHint(this.useLastMapSearchValueTextView, viewModelRememberLastMapSearchType);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor. The view model is read at
        // tap time, so a tap made before setViewModel, or after it is set to null, does nothing.
        switch(sourceId) {
            case 1: {
                com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.updateRememberLastAdvancedSearch();
                }
                break;
            }
            case 2: {
                com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.toggleTeamListingEnabled();
                }
                break;
            }
        }
    }
}
