/*
 * Binds the hot sheet summary layout to a HotsheetViewModel: an info RecyclerView, a ChipGroup of
 * frequencies, a frequency label and two clickable text views. setViewModel and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings re-reads the model's three LiveData
 * values, registers them as local fields 0 to 2, and runs only the adapters whose inputs are
 * flagged. When a registered LiveData changes, onFieldChange sets that field's bit, which leads to
 * the next pass. Clicks and frequency selections come back through the two callback methods, which
 * forward them to the current model.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;

public class HotsheetFragmentBindingImpl extends HotsheetFragmentBinding implements com.alsavia.generated.callback.OnClickListener.Listener, com.alsavia.generated.callback.FrequencySelectionChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table: all six slots are found from the tags on the views, so mapBindings
        // gets a size of 6, with the root in slot 0 and the RecyclerView in slot 5.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.google.android.material.chip.ChipGroup mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Handed to the frequency picker adapter so that selection changes reach
     * _internalCallbackOnFrequencySelectionChanged.
     */
    @Nullable
    private final com.alsavia.ui.hotSheet.picker.frequency.FrequencySelectionChangeListener mCallback3;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HotsheetFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HotsheetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // three local fields: the view model's hotsheet infos, frequencies and frequency selection
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Each mapped view's tag is cleared once the view is stored, so the tags serve only the
        // mapping step.
        this.hotsheetInfoRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.chip.ChipGroup) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alsavia.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 let _internalCallbackOnClick tell the two click targets apart; id 3
        // marks the frequency callback.
        mCallback2 = new com.alsavia.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.alsavia.generated.callback.FrequencySelectionChangeListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, so a fresh pass runs every step, including
                // attaching the click listeners, which nothing else triggers.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.hotSheet.summary.HotsheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.alsavia.ui.hotSheet.summary.HotsheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 3 (0x8) marks the model itself, and every LiveData step's mask includes it, so a
            // new model re-reads and re-applies all three values; the click wiring, keyed on 0x10
            // only, is left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration: 0 for info items, 1 for
        // frequencies, 2 for the selection. Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHotsheetInfoItems(fieldId);
            case 1 :
                return onChangeViewModelFrequencies(fieldId);
            case 2 :
                return onChangeViewModelFrequencySelection(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHotsheetInfoItems(int fieldId) {
        // Only fieldId BR._all sets bit 0 (0x1); any other id is ignored and returns false, as in
        // the two handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrequencies(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrequencySelection(int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works from one model even if setViewModel runs
        // meanwhile.
        com.alsavia.ui.hotSheet.summary.HotsheetViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<com.quanelor.data_old.hotsheet.HotsheetInfo>> viewModelHotsheetInfoItems = null;
        androidx.lifecycle.LiveData<java.util.List<com.quanelor.data_old.common.TimeFrequency>> viewModelFrequencies = null;
        androidx.lifecycle.LiveData<com.quanelor.data_old.common.TimeFrequency> viewModelFrequencySelection = null;

        // 0x1f is the union of all five bits, so any dirty flag re-reads the LiveData; with no
        // model all three stay null, the registrations are cleared and every adapter step is
        // skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
                if (viewModel != null) {
                    // read viewModel.hotsheetInfoItems, viewModel.frequencies, viewModel.frequencySelection
                    viewModelHotsheetInfoItems = viewModel.getHotsheetInfoItems();
                    viewModelFrequencies = viewModel.getFrequencies();
                    viewModelFrequencySelection = viewModel.getFrequencySelection();
                }
                // Registering under ids 0 to 2 is what routes later LiveData changes into
                // onFieldChange with the same ids.
                updateLiveDataRegistration(0, viewModelHotsheetInfoItems);
                updateLiveDataRegistration(1, viewModelFrequencies);
                updateLiveDataRegistration(2, viewModelFrequencySelection);
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        // The adapters take the LiveData itself (not null): they run once a view model is set.
        if ((dirtyFlags & 0x19L) != 0 && viewModelHotsheetInfoItems != null) {

            // Mask 0x19 covers bits 0, 3 and 4, so the list is re-applied when the info items
            // change, when the model changes, or on a full rebind, but not for frequency changes
            // alone.
            com.alsavia.ui.hotSheet.summary.HotsheetBindingAdapterKt.hotsheetInfoItems(this.hotsheetInfoRecyclerView, viewModelHotsheetInfoItems);
        }
        if ((dirtyFlags & 0x1eL) != 0 && viewModelFrequencies != null && viewModelFrequencySelection != null) {

            // Mask 0x1e covers bits 1 to 4, so a change to either the frequency list or the
            // selection re-applies the chips. For example, a new selection sets 0x4: 0x4 & 0x1e =
            // 0x4 runs this step, while 0x4 & 0x19 = 0 skips the list.
            com.alsavia.ui.hotSheet.picker.frequency.FrequencyPickerBindingAdapterKt.setFrequencies(this.mboundView3, viewModelFrequencies, viewModelFrequencySelection, mCallback3);
        }
        if ((dirtyFlags & 0x1cL) != 0 && viewModelFrequencySelection != null) {

            // Mask 0x1c covers bits 2 to 4, so the label follows the selection and the model but
            // ignores a changed frequency list.
            com.alsavia.ui.hotSheet.picker.frequency.FrequencyLabelBindingAdapterKt.setFrequencyLabel(this.mboundView4, viewModelFrequencySelection);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId 1 comes from the areas row and 2 from the property type row.
        com.alsavia.ui.hotSheet.summary.HotsheetViewModel viewModel = mViewModel;
        // Snapshot of the current model; with none, clicks are dropped, and source ids other than
        // 1 and 2 fall through the switch untouched.
        if (viewModel == null) return;
        switch(sourceId) {
            case 1: {
                viewModel.openLocationPicker();
                break;
            }
            case 2: {
                viewModel.openListingCategoryPicker();
                break;
            }
        }
    }
    public final void _internalCallbackOnFrequencySelectionChanged(int sourceId , com.quanelor.data_old.common.TimeFrequency callbackArg_0) {
        // The model is read at callback time and given the chosen TimeFrequency; with no model the
        // selection is not forwarded.
        com.alsavia.ui.hotSheet.summary.HotsheetViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.updateFrequency(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hotsheetInfoItems
        flag 1 (0x2L): viewModel.frequencies
        flag 2 (0x4L): viewModel.frequencySelection
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
