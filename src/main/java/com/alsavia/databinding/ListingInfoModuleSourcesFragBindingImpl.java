/*
 * Concrete binding for the sources layout. The constructor resolves the layout's views into a
 * fifteen-slot array, hands them to the parent constructor, then schedules a first bind. It holds
 * no variables or observed fields, so the dirty flag is the only runtime state: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings reads it, each under the instance lock.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class ListingInfoModuleSourcesFragBindingImpl extends ListingInfoModuleSourcesFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. For example,
        // R.id.compensationLayout goes to slot 7, which the private constructor casts and passes
        // as compensationLayout. Slot 0, used for rootLayout, has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mlsNumberLabel, 1);
        sViewsWithIds.put(R.id.mlsNumberTextView, 2);
        sViewsWithIds.put(R.id.lastUpdatedLayout, 3);
        sViewsWithIds.put(R.id.lastUpdatedTextView, 4);
        sViewsWithIds.put(R.id.agenciesListLayout, 5);
        sViewsWithIds.put(R.id.agenciesListTextView, 6);
        sViewsWithIds.put(R.id.compensationLayout, 7);
        sViewsWithIds.put(R.id.compensationLabelTextView, 8);
        sViewsWithIds.put(R.id.compensationValueTextView, 9);
        sViewsWithIds.put(R.id.compensationDisclaimerTextView, 10);
        sViewsWithIds.put(R.id.disclaimerLayout, 11);
        sViewsWithIds.put(R.id.disclaimerTextView, 12);
        sViewsWithIds.put(R.id.sourceLayout, 13);
        sViewsWithIds.put(R.id.sourceTextView, 14);
    }

    public ListingInfoModuleSourcesFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: slots 0 to 14, one per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ListingInfoModuleSourcesFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            );
        // Clearing the root's tag removes its data-binding marker once mapping is done; setRootTag
        // then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Accepts any variable id and stores nothing, returning true regardless.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views, so a bind only clears the pending flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
