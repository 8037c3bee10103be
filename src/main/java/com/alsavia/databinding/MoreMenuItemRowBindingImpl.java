/*
 * Implements the more-menu row binding, pushing the four bindable values into the row's views when
 * the data binding library runs executeBindings. Each setter stores its value, sets its own dirty
 * bit and requests a rebind, and invalidateAll sets a fifth bit that forces every view to refresh.
 * executeBindings takes and clears the flags under a lock and then updates only the views whose
 * bit, or the full bit, is set. setVariable routes the BR ids for the four properties to the
 * matching setters.
 */
package com.alsavia.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsavia.BR;
import com.alsavia.R;

public class MoreMenuItemRowBindingImpl extends MoreMenuItemRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only clickable_layout has an id mapping, so it is the one public field; the icon, the
        // two texts and the separator are found by their binding tags and kept private.
        sViewsWithIds.put(R.id.clickable_layout, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 2 to 5 hold the icon, title text, value text and separator, which executeBindings
     * updates; slot 0 is the root.
     */
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MoreMenuItemRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root, the clickable layout and the four tagged child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MoreMenuItemRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view's tag is cleared after mapping so the binding's internal tags do not
        // remain on the views.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        // Registers this binding on the root, which lets bind on the same view return this
        // instance instead of creating another.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit, which each mask in executeBindings includes so
                // that every view is refreshed on the first pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts at all bits set, so a row reports pending bindings until its first
            // executeBindings, even before any setter runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value must match the setter's type: a different class throws a ClassCastException,
        // and the displaySeparator value must be a non-null Boolean because it is unboxed.
        if (BR.buttonTitle == variableId) {
            setButtonTitle((java.lang.String) variable);
        }
        else if (BR.buttonValue == variableId) {
            setButtonValue((java.lang.String) variable);
        }
        else if (BR.buttonIcon == variableId) {
            setButtonIcon((Drawable) variable);
        }
        else if (BR.displaySeparator == variableId) {
            setDisplaySeparator((java.lang.Boolean) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonTitle(@Nullable java.lang.String ButtonTitle) {
        this.mButtonTitle = ButtonTitle;
        synchronized(this) {
            // Each setter sets only its own bit (0x1 for the title, 0x2 for the value, 0x4 for the
            // icon, 0x8 for the separator), so later setters add to the pending set rather than
            // replace it.
            mDirtyFlags |= 0x1L;
        }
        // Notifying listeners happens before the rebind request, so observers of the binding see
        // the new value even while the views still show the old one.
        notifyPropertyChanged(BR.buttonTitle);
        // requestRebind schedules executeBindings instead of running it now, so several setters
        // called together result in one view update.
        super.requestRebind();
    }

    @Override
    public void setButtonValue(@Nullable java.lang.String ButtonValue) {
        this.mButtonValue = ButtonValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.buttonValue);
        super.requestRebind();
    }

    @Override
    public void setButtonIcon(@Nullable Drawable ButtonIcon) {
        this.mButtonIcon = ButtonIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.buttonIcon);
        super.requestRebind();
    }

    @Override
    public void setDisplaySeparator(boolean DisplaySeparator) {
        this.mDisplaySeparator = DisplaySeparator;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.displaySeparator);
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
            // Flags are copied and reset in one locked step so that a setter called during the
            // update marks a new rebind instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buttonTitle = mButtonTitle;
        java.lang.String buttonValue = mButtonValue;
        Drawable buttonIcon = mButtonIcon;
        boolean displaySeparator = mDisplaySeparator;

        // 0x1 buttonTitle, 0x2 buttonValue, 0x4 buttonIcon, 0x8 displaySeparator, 0x10 full
        // invalidate.
        if ((dirtyFlags & 0x11L) != 0) {
            // Each mask pairs a property bit with the full bit: after setButtonValue alone the
            // flags are 0x2, so 0x2 & 0x11 is zero and the title is skipped while the 0x12 test
            // below updates the value text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, buttonTitle);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, buttonValue);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView2.setImageDrawable(buttonIcon);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A false flag uses GONE rather than INVISIBLE, so a hidden separator takes no space
            // in the row.
            this.mboundView5.setVisibility(displaySeparator ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
