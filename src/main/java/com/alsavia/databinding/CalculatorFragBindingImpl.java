/*
 * Wires calculator_frag's views into the abstract binding's fields and tracks a single dirty flag.
 * The static table maps each child id to a slot. The constructor asks mapBindings for nine slots,
 * passes slots 1 to 8 to the superclass and keeps slot 0, the root LinearLayout. No variables or
 * observable fields exist, so setVariable and onFieldChange do no work.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class CalculatorFragBindingImpl extends CalculatorFragBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root, so the eight child ids are numbered 1 to 8 and mapBindings
        // is asked for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frequency_seek_bar, 1);
        sViewsWithIds.put(R.id.loan_term_seek_bar, 2);
        sViewsWithIds.put(R.id.interest_rate_text_input_edit_text, 3);
        sViewsWithIds.put(R.id.salePriceTextView, 4);
        sViewsWithIds.put(R.id.down_payment_text_input_edit_text, 5);
        sViewsWithIds.put(R.id.frequency_result_text_view, 6);
        sViewsWithIds.put(R.id.loan_term_result_text_view, 7);
        sViewsWithIds.put(R.id.calculatorPieChartFragment, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CalculatorFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CalculatorFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers come from the table above. For example, frequencySeekBar reads
        // bindings[1] because frequency_seek_bar was put with 1, and the pie chart view reads
        // bindings[8].
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            , (com.alsavia.ui.common.component.CurrencyTextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.SeekBar) bindings[1]
            , (com.alsavia.ui.common.component.PercentTextInputEditText) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.SeekBar) bindings[2]
            , (com.alsavia.ui.common.component.CurrencyTextInputEditText) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's marker tag once it has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending rebind; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
            // The copied flags are read and reset under the lock, so a concurrent invalidateAll is
            // either seen here or left pending.
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
