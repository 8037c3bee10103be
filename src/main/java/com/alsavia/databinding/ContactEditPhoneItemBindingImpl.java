/*
 * Copies a PhoneNumber and a delete-button visibility flag onto the phone entry views, tracking
 * what changed in a bit mask so a rebind touches only the affected views. Each setter stores its
 * value, ORs in its bit and requests a rebind. executeBindings later takes and clears the mask
 * under the lock and updates the views its set bits cover. Bit 0x1 stands for the visibility flag,
 * 0x2 for the phone number and 0x4 for a full refresh from invalidateAll, which the constructor
 * calls so that the first pass sets every view.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data.common.phone.PhoneNumber;
import com.alsavia.BR;
import com.alsavia.R;
import com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt;
import com.alsavia.ui.common.component.ExposedDropdownMenu;

public class ContactEditPhoneItemBindingImpl extends ContactEditPhoneItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        
        // Only the phone type dropdown is found by id, at slot 7; the other slots of the
        // eight-slot array are filled from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.phoneTypeExposedDropdownMenu, 7);
    }
    @NonNull
    private final TextInputLayout phoneTypeTextInputLayout;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ContactEditPhoneItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array, and the private constructor casts each slot to
        // the view type its field expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ContactEditPhoneItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[6]
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[1]
            , (ExposedDropdownMenu) bindings[7]
            );
        // mapBindings located these views through their tags; clearing the tags leaves them free
        // for other use.
        this.deleteButton.setTag(null);
        this.extensionTextInputEditText.setTag(null);
        this.extensionTextInputLayout.setTag(null);
        this.linearLayout.setTag(null);
        // The phone type layout is kept only here: executeBindings styles and enables it, but it
        // has no public field.
        this.phoneTypeTextInputLayout = (TextInputLayout) bindings[5];
        this.phoneTypeTextInputLayout.setTag(null);
        this.phoneNumberTextInputEditText.setTag(null);
        this.phoneNumberTextInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 instead of OR-ing still reaches every block, because 0x4 falls
                // inside the 0x5, 0x6 and 0x4 masks.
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
        // Unknown ids leave the binding unchanged and return false, so a caller can tell the
        // variable does not belong to this layout.
        if (BR.isDeleteButtonVisible == variableId) {
            setIsDeleteButtonVisible((Boolean) variable);
        }
        else if (BR.phoneNumber == variableId) {
            setPhoneNumber((PhoneNumber) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsDeleteButtonVisible(@Nullable Boolean IsDeleteButtonVisible) {
        this.mIsDeleteButtonVisible = IsDeleteButtonVisible;
        synchronized(this) {
            // OR keeps bits set by the other setter pending until the next executeBindings
            // consumes them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDeleteButtonVisible);
        super.requestRebind();
    }
    public void setPhoneNumber(@Nullable PhoneNumber PhoneNumber) {
        this.mPhoneNumber = PhoneNumber;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.phoneNumber);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so this method never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setter called while the views are updating sets a
        // fresh bit and gets another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isDeleteButtonVisible = mIsDeleteButtonVisible;
        PhoneNumber phoneNumber = mPhoneNumber;
        String phoneNumberExtension = null;
        boolean phoneNumberIsEditable = false;
        boolean isDeleteButtonVisibleBoolean = false;
        int isDeleteButtonVisibleViewVISIBLEViewGONE = 0;
        String phoneNumberNumber = null;
        AppCompatImageView deleteButton = null;
        int deleteButtonColorDeactivatedColorCommonIconColor = 0;

        // Runs for a visibility change or a full refresh; a null flag stays false, so the delete
        // button becomes GONE and takes no space.
        if ((dirtyFlags & 0x5L) != 0) {



                if (isDeleteButtonVisible != null) {
                    // read isDeleteButtonVisible.booleanValue()
                    isDeleteButtonVisibleBoolean = isDeleteButtonVisible.booleanValue();
                }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isDeleteButtonVisibleBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read isDeleteButtonVisible ? View.VISIBLE : View.GONE
            isDeleteButtonVisibleViewVISIBLEViewGONE = ((isDeleteButtonVisibleBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: after only setPhoneNumber the mask is 0x2, so 0x2 & 0x5 is 0 and the visibility
        // block is skipped, while 0x2 & 0x6 is 2 and this block runs. A null PhoneNumber leaves
        // both texts null and editable false.
        if ((dirtyFlags & 0x6L) != 0) {



                if (phoneNumber != null) {
                    // read phoneNumber.Extension
                    phoneNumberExtension = phoneNumber.getExtension();
                    // read phoneNumber.isEditable
                    phoneNumberIsEditable = phoneNumber.isEditable();
                    // read phoneNumber.Number
                    phoneNumberNumber = phoneNumber.getNumber();
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (phoneNumberIsEditable) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            // A non-editable number gets the lighter deactivated icon colour; either colour is
            // read from resources through the button's context.
            deleteButton = this.deleteButton;
            if(phoneNumberIsEditable) {
                deleteButtonColorDeactivatedColorCommonIconColor = getColorFromResource(deleteButton, R.color.common_icon_color);
            } else {
                deleteButtonColorDeactivatedColorCommonIconColor = getColorFromResource(deleteButton, R.color.common_icon_deactivated_lighter_color);
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // setImageTintList exists only from API 21, so older builds keep the icon's default
            // tint but still get the enabled state below.
            if (getBuildSdkInt() >= 21) {
                this.deleteButton.setImageTintList(Converters.convertColorToColorStateList(deleteButtonColorDeactivatedColorCommonIconColor));
            }
            // Editability drives every input: when it is false, the delete button and all three
            // text layouts are disabled together.
            this.deleteButton.setEnabled(phoneNumberIsEditable);
            TextViewBindingAdapter.setText(this.extensionTextInputEditText, phoneNumberExtension);
            this.extensionTextInputLayout.setEnabled(phoneNumberIsEditable);
            this.phoneTypeTextInputLayout.setEnabled(phoneNumberIsEditable);
            TextViewBindingAdapter.setText(this.phoneNumberTextInputEditText, phoneNumberNumber);
            this.phoneNumberTextInputLayout.setEnabled(phoneNumberIsEditable);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.deleteButton.setVisibility(isDeleteButtonVisibleViewVISIBLEViewGONE);
        }
        // The outline colours depend on neither variable, so they are applied only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.extensionTextInputLayout, null);
            BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.phoneTypeTextInputLayout, null);
            BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.phoneNumberTextInputLayout, null);
        }
    }
}
