/*
 * Binds one hotsheet row: four variables feed a progress indicator, a count label, a type icon and
 * a type label, and a tap on the row is routed to the view model. Each setter stores its value,
 * ORs one bit into mDirtyFlags under the object lock and requests a rebind. executeBindings later
 * takes and clears the bits in one step and refreshes only the views whose inputs changed. The
 * view model has its own bit, but no view depends on it; it is read only when a click arrives.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;

/**
 * Implementing the callback listener interface lets the click listener built in the constructor
 * call back into _internalCallbackOnClick.
 */
public class HotsheetInfoItemBindingImpl extends HotsheetInfoItemBinding implements com.alsavia.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id map, so mapBindings finds the five views from
        // the layout's own binding markers.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.google.android.material.progressindicator.LinearProgressIndicator mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HotsheetInfoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots: index 0 is the root LinearLayout, and 1 to 4 are the icon, type
        // text, progress indicator and count text, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HotsheetInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once the view is mapped, and setRootTag then marks only the root as
        // belonging to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.alsavia.generated.callback.OnClickListener(this, 1);
        // mCallback1 must exist before this call, because the first executeBindings attaches it to
        // the root. Its source id 1 reaches _internalCallbackOnClick but is not used there.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, which is part of every mask in executeBindings, so the next pass
                // attaches the listener and refreshes every view. Assigning instead of ORing drops
                // earlier bits, which the full refresh covers anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id to the typed setter. An unknown id returns false and stores
        // nothing, and a value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BR.highestCount == variableId) {
            setHighestCount((java.lang.Integer) variable);
        }
        else if (BR.hotsheetInfo == variableId) {
            setHotsheetInfo((com.quanelor.data_old.hotsheet.HotsheetInfo) variable);
        }
        else if (BR.isAnimatedCount == variableId) {
            setIsAnimatedCount((java.lang.Boolean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.alsavia.ui.hotSheet.summary.HotsheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHighestCount(@Nullable java.lang.Integer HighestCount) {
        this.mHighestCount = HighestCount;
        synchronized(this) {
            // Bit 0x1 reaches only the progress indicator, because 0x17 is the only mask
            // containing it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the highestCount property are notified before the views change.
        // requestRebind only schedules executeBindings, so several setters in a row can be served
        // by one pass.
        notifyPropertyChanged(BR.highestCount);
        super.requestRebind();
    }

    public void setHotsheetInfo(@Nullable com.quanelor.data_old.hotsheet.HotsheetInfo HotsheetInfo) {
        this.mHotsheetInfo = HotsheetInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.hotsheetInfo);
        super.requestRebind();
    }

    public void setIsAnimatedCount(@Nullable java.lang.Boolean IsAnimatedCount) {
        this.mIsAnimatedCount = IsAnimatedCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAnimatedCount);
        super.requestRebind();
    }

    public void setViewModel(@Nullable com.alsavia.ui.hotSheet.summary.HotsheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in no mask below, so a new view model triggers a pass that changes
            // no view; the click handler reads the field directly.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to the base class was 0, so no observable fields are watched
        // and no id can match.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter running during this pass sets a
            // fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied once, so every view in this pass sees the same values.
        java.lang.Integer highestCount = mHighestCount;
        com.quanelor.data_old.hotsheet.HotsheetInfo hotsheetInfo = mHotsheetInfo;
        java.lang.Boolean isAnimatedCount = mIsAnimatedCount;
        com.quanelor.data_old.hotsheet.HotsheetType hotsheetInfoType = null;
        int hotsheetInfoCount = 0;
        // These defaults stand when a block is skipped or the info is null: count 0, highest count
        // 0, not animated.
        int androidxDatabindingViewDataBindingSafeUnboxHighestCount = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsAnimatedCount = false;

        // 0x17 combines highestCount, hotsheetInfo, isAnimatedCount and the initial bit. For
        // example, calling only setIsAnimatedCount gives 0x4, and 0x4 & 0x17 = 0x4, so the values
        // are read.
        if ((dirtyFlags & 0x17L) != 0) {
            if (hotsheetInfo != null) {
                // read hotsheetInfo.type, hotsheetInfo.count
                hotsheetInfoType = hotsheetInfo.getType();
                hotsheetInfoCount = hotsheetInfo.getCount();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(highestCount), safeUnbox(isAnimatedCount)
            androidxDatabindingViewDataBindingSafeUnboxHighestCount = androidx.databinding.ViewDataBinding.safeUnbox(highestCount);
            // safeUnbox turns a null Integer into 0 and a null Boolean into false, so the adapters
            // always get primitives.
            androidxDatabindingViewDataBindingSafeUnboxIsAnimatedCount = androidx.databinding.ViewDataBinding.safeUnbox(isAnimatedCount);
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback1);
        }
        // The type adapters take a type (not null): they run once the row has its info.
        if ((dirtyFlags & 0x12L) != 0 && hotsheetInfoType != null) {

            // 0x12 is hotsheetInfo plus the initial bit, so changing the counts or the animation
            // switch leaves the icon and type label alone.
            com.alsavia.ui.hotSheet.summary.HotsheetBindingAdapterKt.setHotsheetTypeIcon(this.mboundView1, hotsheetInfoType);
            com.alsavia.ui.hotSheet.summary.HotsheetBindingAdapterKt.setHotsheetTypeLabel(this.mboundView2, hotsheetInfoType);
        }
        if ((dirtyFlags & 0x17L) != 0) {

            // Example: with info count 4 and highest count 10 set and isAnimatedCount never set,
            // the flags are 0x3, which is non-zero against 0x17, so the adapter gets 4, 10 and
            // false.
            com.alsavia.ui.hotSheet.summary.HotsheetBindingAdapterKt.setHotsheetIndicatorCount(this.mboundView3, hotsheetInfoCount, androidxDatabindingViewDataBindingSafeUnboxHighestCount, androidxDatabindingViewDataBindingSafeUnboxIsAnimatedCount);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // 0x16 leaves out highestCount: after only setHighestCount, 0x1 & 0x16 = 0, so the
            // label keeps its text while the indicator is rebound.
            com.alsavia.ui.hotSheet.summary.HotsheetBindingAdapterKt.setHotsheetLabelCount(this.mboundView4, hotsheetInfoCount, androidxDatabindingViewDataBindingSafeUnboxIsAnimatedCount);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // a tap on the row opens the results of its hotsheet type
        com.alsavia.ui.hotSheet.summary.HotsheetViewModel viewModel = mViewModel;
        // Both fields are read at click time, so the tap uses the values last set even if no
        // rebind has run yet.
        com.quanelor.data_old.hotsheet.HotsheetInfo hotsheetInfo = mHotsheetInfo;
        // With no view model or no info, the tap does nothing.
        if (viewModel != null && hotsheetInfo != null) {
            viewModel.openHotsheetResults(hotsheetInfo.getType());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): highestCount
        flag 1 (0x2L): hotsheetInfo
        flag 2 (0x4L): isAnimatedCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
