/*
 * Binds an AgentListingCountViewModel to one LabelBadgeInfoLayout, which is the root of the
 * layout. The model has three LiveData values: loading, config and listing count. Each is
 * registered as a local field (slots 0, 1 and 2) and owns a dirty bit, 0x8 tracks the model itself
 * and 0x10 forces a full refresh. setViewModel and LiveData change callbacks set bits and request
 * a rebind. executeBindings then takes a snapshot of the bits, rereads only the LiveData whose
 * group mask matches, re-registers their observers, and pushes the results to the badge count,
 * value text, label and progress bar.
 */
package com.alsavia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class AgentInfoListingsItemBindingImpl extends AgentInfoListingsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because the only view used is the root at index 0, so mapBindings
        // is asked for a single slot.
        sViewsWithIds = null;
    }

    public AgentInfoListingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AgentInfoListingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves observer slots 0 to 2, which
        // updateLiveDataRegistration uses for the three LiveData values.
        super(bindingComponent, root, 3
            , (com.alsavia.ui.profile.LabelBadgeInfoLayout) bindings[0]
            );
        // listingConfigLayout is the root view, taken from bindings[0].
        this.listingConfigLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every group mask in executeBindings, so setting it alone makes
                // all three groups recompute.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value
        // of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.agent.listing.AgentListingCountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.alsavia.ui.agent.listing.AgentListingCountViewModel ViewModel) {
        // The model is assigned before 0x8 is set, so the next executeBindings reads the new
        // model. Because 0x8 is in every group mask, all three LiveData are read again and
        // re-registered. A null model registers null for each slot.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings rather than running it now, so several changes in a row are
        // applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration. Returning true
        // tells the base class a rebind is needed; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelConfig((androidx.lifecycle.LiveData<com.quanelor.data.user.agent.AgentListingConfig>) object, fieldId);
            case 2 :
                return onChangeViewModelListingCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // A LiveData change arrives as BR._all; any other fieldId is ignored and returns false.
        // The same rule holds for the config and listing count handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConfig(androidx.lifecycle.LiveData<com.quanelor.data.user.agent.AgentListingConfig> ViewModelConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListingCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelListingCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing the bits under the lock means a change that arrives during
            // evaluation sets new bits for a later pass, and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.alsavia.ui.agent.listing.AgentListingCountViewModel viewModel = mViewModel;
        java.lang.String viewModelConfigLabel = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelListingCount = null;
        androidx.lifecycle.LiveData<com.quanelor.data.user.agent.AgentListingConfig> viewModelConfig = null;
        java.lang.String listingCountText = null;
        int viewModelListingCountValue = 0;
        com.quanelor.data.user.agent.AgentListingConfig viewModelConfigValue = null;
        boolean viewModelLoadingValue = false;

        // 0x1f covers the five input bits 0x1 to 0x10; the 0x20 and 0x40 bits are only set locally
        // further down.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x19 is loading (0x1), viewModel (0x8) and full refresh (0x10) together. A null
                // LiveData or a null value unboxes to false.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Registering even when viewModelLoading is null keeps slot 0 in step with the
                    // current model.
                    updateLiveDataRegistration(0, viewModelLoading);
                    // read viewModel.loading.getValue()
                    viewModelLoadingValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
                }
                // 0x1a is config, viewModel and full refresh together; a null model, LiveData or
                // value leaves the label null.
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.config
                        viewModelConfig = viewModel.getConfig();
                    }
                    updateLiveDataRegistration(1, viewModelConfig);
                    // read viewModel.config.getValue()
                    if (viewModelConfig != null) {
                        viewModelConfigValue = viewModelConfig.getValue();
                    }
                    if (viewModelConfigValue != null) {
                        // read ViewModel.config.getValue().getLabel()
                        viewModelConfigLabel = viewModelConfigValue.getLabel();
                    }
                }
                // 0x1c is listing count, viewModel and full refresh together; safeUnbox turns a
                // null LiveData or value into 0.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.listingCount
                        viewModelListingCount = viewModel.getListingCount();
                    }
                    updateLiveDataRegistration(2, viewModelListingCount);
                    // read viewModel.listingCount.getValue()
                    viewModelListingCountValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelListingCount != null ? viewModelListingCount.getValue() : null);
                    // 0x40 marks the zero-count branch and 0x20 the nonzero branch.
                    dirtyFlags |= (viewModelListingCountValue == 0) ? 0x40L : 0x20L;
                    // read (ViewModel.listingCount.getValue() == 0) ? @string/common_no_listing : ""
                    listingCountText = (viewModelListingCountValue == 0) ? String.format(this.listingConfigLayout.getResources().getString(R.string.common_no_listing)) : "";
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Badge and value are written under the same mask because both come from the listing
            // count.
            this.listingConfigLayout.setBadgeCount(viewModelListingCountValue);
            this.listingConfigLayout.setValue(listingCountText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.listingConfigLayout.setLabel(viewModelConfigLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The loading flag is applied through the progressBarVisibility binding adapter, not
            // through a setter on the layout.
            com.alsavia.ui.common.bindingadapter.LabelBadgeInfoLayoutBindingAdapterKt.progressBarVisibility(this.listingConfigLayout, viewModelLoadingValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.config
        flag 2 (0x4L): viewModel.listingCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.listingCount.getValue() == 0 ? @string/common_no_listing : ""
        flag 6 (0x40L): viewModel.listingCount.getValue() == 0 ? @string/common_no_listing : ""
    flag mapping end*/
}
