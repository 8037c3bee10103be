/*
 * Connects the views of the contact-edit fragment layout to typed fields. The static table assigns
 * 23 view IDs to array slots 1 through 23, and the public constructor has mapBindings fill a
 * 24-slot array whose slot 0 is the outer LinearLayout. The private constructor casts each slot
 * and passes them to the superclass. No bindable variables or observed fields are declared, so
 * mDirtyFlags only records whether a bind pass is pending: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it, each under the object's lock.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;

public class ContactEditFragBindingImpl extends ContactEditFragBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slots in the bindings array. For example,
        // R.id.addressesContainer maps to 23, which the private constructor reads as bindings[23].
        // Each value must be unique, at least 1 and below the array length of 24, since slot 0 is
        // taken by the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.follow_up_types_dropdown, 1);
        sViewsWithIds.put(R.id.follow_up_types_dropdown_layout, 2);
        sViewsWithIds.put(R.id.keywords_dropdown, 3);
        sViewsWithIds.put(R.id.languageExposedDropdownMenu, 4);
        sViewsWithIds.put(R.id.language_exposed_dropdown_layout, 5);
        sViewsWithIds.put(R.id.gender_exposed_dropdown_menu, 6);
        sViewsWithIds.put(R.id.lastNameTextInputEditText, 7);
        sViewsWithIds.put(R.id.phones_recycler_view, 8);
        sViewsWithIds.put(R.id.important_dates_recycler_view, 9);
        sViewsWithIds.put(R.id.send_to_external_switch, 10);
        sViewsWithIds.put(R.id.progressBar, 11);
        sViewsWithIds.put(R.id.content_nested_scroll_view, 12);
        sViewsWithIds.put(R.id.firstNameTextInputEditText, 13);
        sViewsWithIds.put(R.id.first_name_text_input_layout, 14);
        sViewsWithIds.put(R.id.last_name_text_input_layout, 15);
        sViewsWithIds.put(R.id.gender_exposed_dropdown_layout, 16);
        sViewsWithIds.put(R.id.keywords_dropdown_layout, 17);
        sViewsWithIds.put(R.id.professional_title_text_input_layout, 18);
        sViewsWithIds.put(R.id.professional_title_text_input_edit_text, 19);
        sViewsWithIds.put(R.id.company_text_input_layout, 20);
        sViewsWithIds.put(R.id.company_text_input_edit_text, 21);
        sViewsWithIds.put(R.id.emailsContainer, 22);
        sViewsWithIds.put(R.id.addressesContainer, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ContactEditFragBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the length of the bindings array: slot 0 for the root plus the 23 mapped views.
        // Adding an entry to sViewsWithIds without raising this number leaves the new slot out of
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ContactEditFragBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, meaning there are no observables to track. The views
        // follow the superclass parameter order, not slot order: bindings[23] goes first and
        // bindings[21] second. Each cast must match the view's real type in the layout, or a
        // ClassCastException is thrown when the binding is built.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.AutoCompleteTextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.AutoCompleteTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.AutoCompleteTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.AutoCompleteTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[11]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once slot 0 has been mapped, the root LinearLayout's own tag is cleared.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses. A nonzero value makes hasPendingBindings
                // return true until executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        // Asks the data-binding library to schedule executeBindings rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write the
            // flags.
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
        // The local field count is 0, so no observable is ever registered and no case can match.
        // The result is false for every call, which triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step, so hasPendingBindings returns false
        // afterward until the next invalidateAll.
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
