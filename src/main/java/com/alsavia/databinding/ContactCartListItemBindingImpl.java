/*
 * Concrete binding for one cart row: it maps the row's three views and keeps the description text
 * in step with the cart variable. Setting the cart, either directly or through setVariable with
 * BR.cart, records bit 0x1 in mDirtyFlags and requests a rebind. invalidateAll records bit 0x2
 * instead. When the rebind runs, executeBindings takes and clears the flags under the lock and, if
 * either bit is set, writes the cart's description into the text view.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class ContactCartListItemBindingImpl extends ContactCartListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cart_description, 1);
        sViewsWithIds.put(R.id.cart_detail_container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ContactCartListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root LinearLayout, the description and the detail container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactCartListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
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
                // 0x2 is the rebind-everything bit, separate from 0x1, which means only the cart
                // changed. The flags are replaced here, not ORed.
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
        // Any other variable id returns false, so a caller can tell that the id names no variable
        // of this layout.
        if (BR.cart == variableId) {
            setCart((com.quanelor.data_old.Cart) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCart(@Nullable com.quanelor.data_old.Cart Cart) {
        this.mCart = Cart;
        synchronized(this) {
            // The OR keeps any invalidate bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told first; the text view itself changes only later, in
        // executeBindings.
        notifyPropertyChanged(BR.cart);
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
        // Read once into a local so that this pass uses one cart throughout.
        com.quanelor.data_old.Cart cart = mCart;
        java.lang.String cartDescription = null;
        // 0x3 covers both the cart bit and the invalidate bit. For example, after setCart the
        // flags are 0x1, 0x1 & 0x3 is nonzero, and the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null cart leaves cartDescription null, which empties the text view.
            if (cart != null) {
                cartDescription = cart.getDescription();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartDescription, cartDescription);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
