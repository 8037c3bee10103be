/*
 * Concrete binding for one editable address row: it maps nine views, then copies each address part
 * into its text input when the address changes or the binding is invalidated. Three dirty bits
 * share mDirtyFlags: 0x1 for the address, 0x2 for the Canadian postal code flag and 0x4 for
 * invalidateAll. The setters, including those reached through setVariable, OR their bit in under
 * the lock, notify property listeners and request a rebind. executeBindings swaps the flags to
 * zero and applies only what its mask selects. Text flows one way, from the address into the
 * views; this class reads nothing back from the inputs.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class ContactEditAddressItemBindingImpl extends ContactEditAddressItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 7 are the text inputs in order from street number to postal code, slot 8 is
        // the delete button, and slot 0 is the root.
        sViewsWithIds.put(R.id.street_number_text_input_edit_text, 1);
        sViewsWithIds.put(R.id.street_text_input_edit_text, 2);
        sViewsWithIds.put(R.id.street_unit_text_input_edit_text, 3);
        sViewsWithIds.put(R.id.city_text_input_edit_text, 4);
        sViewsWithIds.put(R.id.province_text_input_edit_text, 5);
        sViewsWithIds.put(R.id.country_text_input_edit_text, 6);
        sViewsWithIds.put(R.id.postal_code_text_input_edit_text, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ContactEditAddressItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContactEditAddressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slots, not field order: the first argument is slot 4, the city, because
        // the base constructor takes its views alphabetically.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; invalidateAll replaces the flags rather than ORing
                // into them.
                mDirtyFlags = 0x4L;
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
        // Unknown ids fall through to false, and a value of the wrong type fails at the cast with
        // a ClassCastException.
        if (BR.address == variableId) {
            setAddress((com.quanelor.data.common.address.Address) variable);
        }
        else if (BR.canadianPostalCode == variableId) {
            setCanadianPostalCode((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(@Nullable com.quanelor.data.common.address.Address Address) {
        this.mAddress = Address;
        synchronized(this) {
            // The OR keeps the other two bits if they are still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }

    public void setCanadianPostalCode(@Nullable java.lang.Boolean CanadianPostalCode) {
        this.mCanadianPostalCode = CanadianPostalCode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.canadianPostalCode);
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
            mDirtyFlags = 0;
        }
        // Read once into a local so that all seven fields in this pass come from the same address.
        com.quanelor.data.common.address.Address address = mAddress;
        // 0x5 selects the address bit and the invalidate bit. After setAddress the flags are 0x1,
        // and 0x1 & 0x5 = 0x1, so all seven fields are rewritten. Flags of 0x2 alone give 0x2 &
        // 0x5 = 0, which leaves the fields as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            // Each value is null when the address is null, which empties that field; a non-null
            // address whose getter returns null does the same.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetNumberTextInputEditText, address != null ? address.getStreetNumber() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetTextInputEditText, address != null ? address.getStreetName() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetUnitTextInputEditText, address != null ? address.getStreetUnit() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityTextInputEditText, address != null ? address.getCity() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.provinceTextInputEditText, address != null ? address.getProvince() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryTextInputEditText, address != null ? address.getCountry() : null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCodeTextInputEditText, address != null ? address.getPostalCode() : null);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
