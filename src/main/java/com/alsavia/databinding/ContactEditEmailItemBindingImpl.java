/*
 * Concrete binding for one email row: it maps the root and the email input, then shows the email's
 * value in the input whenever the email is set or the binding is invalidated. Bit 0x1 of
 * mDirtyFlags marks a new email and bit 0x2 marks a full invalidate. executeBindings reads and
 * clears both under the lock and rewrites the text if either bit was set.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class ContactEditEmailItemBindingImpl extends ContactEditEmailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailTextInputEditText, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ContactEditEmailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root and the email input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ContactEditEmailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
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
                // 0x2 is the invalidate bit, and it replaces the flags rather than being ORed in.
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
        // Only BR.email is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.email == variableId) {
            setEmail((com.quanelor.data.common.EmailAddress) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmail(@Nullable com.quanelor.data.common.EmailAddress Email) {
        this.mEmail = Email;
        synchronized(this) {
            // The OR keeps an invalidate bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.email);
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
        // Read once into a local so that the null check and the read use the same email.
        com.quanelor.data.common.EmailAddress email = mEmail;
        java.lang.String emailValue = null;
        // 0x3 is the email bit together with the invalidate bit. After the constructor the flags
        // are 0x2, 0x2 & 0x3 is nonzero, so the first pass writes the input even before any email
        // is set.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null email leaves emailValue null and empties the input.
            if (email != null) {
                emailValue = email.getValue();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailTextInputEditText, emailValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
