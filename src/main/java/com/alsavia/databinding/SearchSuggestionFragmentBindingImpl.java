/*
 * Concrete binding for the suggestion search layout. mapBindings collects the outermost
 * LinearLayout and twenty-four id-tagged views into a twenty-five-slot array. The constructor
 * routes those slots to the parent's fields, then marks a first rebind. The layout declares no
 * variables or observables, so the flag methods only record whether a rebind is pending and
 * executeBindings touches no view.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class SearchSuggestionFragmentBindingImpl extends SearchSuggestionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 through 24 are assigned in the order listed. Slot 0 is left for the outermost
        // view, so the highest slot number is one less than the array size passed to mapBindings.
        sViewsWithIds.put(R.id.setup_back_arrow, 1);
        sViewsWithIds.put(R.id.setup_background_click_listener, 2);
        sViewsWithIds.put(R.id.setup_search_auto_complete_text_view, 3);
        sViewsWithIds.put(R.id.setup_done_button, 4);
        sViewsWithIds.put(R.id.auto_complete_text_view, 5);
        sViewsWithIds.put(R.id.suggestions_chip_group, 6);
        sViewsWithIds.put(R.id.chip_group_scroll_view, 7);
        sViewsWithIds.put(R.id.emplacement_suggestions_recycler_view, 8);
        sViewsWithIds.put(R.id.emplacements_text_view, 9);
        sViewsWithIds.put(R.id.show_more_button, 10);
        sViewsWithIds.put(R.id.show_less_button, 11);
        sViewsWithIds.put(R.id.place_suggestions_recycler_view, 12);
        sViewsWithIds.put(R.id.place_suggestions_label, 13);
        sViewsWithIds.put(R.id.suggestions_layout, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.divider, 16);
        sViewsWithIds.put(R.id.setup_place_suggestion_recycler_view, 17);
        sViewsWithIds.put(R.id.setup_place_suggestion_title, 18);
        sViewsWithIds.put(R.id.setup_emplacement_suggestion_recycler_view, 19);
        sViewsWithIds.put(R.id.setup_emplacement_suggestion_title, 20);
        sViewsWithIds.put(R.id.setup_emplacement_suggestion_show_more_button, 21);
        // root_layout gets slot 22, while the outermost view sits in slot 0. The constructor
        // passes slot 22 as rootLayout.
        sViewsWithIds.put(R.id.root_layout, 22);
        sViewsWithIds.put(R.id.suggestion_search_back_image_button, 23);
        sViewsWithIds.put(R.id.done_button, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SearchSuggestionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-five slots: the twenty-four ids above plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SearchSuggestionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the parent's parameter order, not slot order. For example,
        // auto_complete_text_view in slot 5 comes first and chip_group_scroll_view in slot 7
        // second, while slots 22, 23 and 24 close the list as rootLayout, the back image button
        // and doneButton. Each cast must match the view's class in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.view.View) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.chip.ChipGroup) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageButton) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            );
        // The outermost element must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so later lookups from that view find it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices as the layout has no per-variable state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until executeBindings runs, because the constructor calls
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; every variableId is reported as accepted.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases exist since zero local fields were registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only consumes and clears the flags under the lock; no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
