/*
 * Wires the instructions layout to an InstructionsViewModel so that the configure button forwards
 * clicks to openCityPicker. mapBindings fills a four-slot array by id, and the constructor stores
 * the views, creates the click callback and marks everything dirty. The first executeBindings then
 * installs that callback on the button. setVariable routes BR.viewModel to setViewModel, which
 * stores the model and flags 0x1.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class HotSheetInstructionsFragBindingImpl extends HotSheetInstructionsFragBinding implements com.alsavia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slots 1 to 3 by id; slot 0 is the root LinearLayout, which gives the size of 4
        // passed to mapBindings.
        sViewsWithIds.put(R.id.find_view_by_id, 1);
        sViewsWithIds.put(R.id.configureButton, 2);
        sViewsWithIds.put(R.id.instructionsTextView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers

    public HotSheetInstructionsFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HotSheetInstructionsFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is button, find_view_by_id text, then instructions text, which are
        // slots 2, 1 and 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alsavia.generated.callback.OnClickListener(this, 1);
        // This runs after mCallback1 exists, because the first pass installs that callback on the
        // button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind flag; 0x1 is kept for the view model.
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
        // Any id other than BR.viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.hotSheet.instructions.InstructionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.alsavia.ui.hotSheet.instructions.InstructionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The flag is ORed rather than assigned, so a full rebind already pending from
            // invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Announces the change to callbacks registered on this binding before the rebind is
        // scheduled.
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
            // Only 0x2 is checked, so a pass caused by setViewModel alone (flags 0x1) changes no
            // view.
            mDirtyFlags = 0;
        }
        // The listener reads mViewModel at click time, so it is set once, on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.configureButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The model is copied to a local so the null check and the call see the same model even if
        // setViewModel runs in between; with no model the click is ignored.
        com.alsavia.ui.hotSheet.instructions.InstructionsViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.openCityPicker();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
