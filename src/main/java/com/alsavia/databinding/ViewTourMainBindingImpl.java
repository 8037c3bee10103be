/*
 * Binds the view-tour layout and applies the brand accent color to its two buttons. The
 * constructor maps the inflated tree into five slots and passes the two buttons, the pager and the
 * page indicator to the superclass. It then marks the binding dirty so the next rebind runs
 * executeBindings. That method reads and clears the single dirty bit under the instance lock, then
 * tints the OK button and the skip button's text and ripple.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanelor.data_old.AppColorTheme;
import com.alsavia.R;
import com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt;

public class ViewTourMainBindingImpl extends ViewTourMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the pager and indicator are looked up by id, at slots 3 and 4; mapBindings fills
        // the buttons at slots 1 and 2 and the root at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewTourViewPager, 3);
        sViewsWithIds.put(R.id.pageIndicator, 4);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewTourMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array, covering slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewTourMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[1]
                , (ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (androidx.viewpager.widget.ViewPager) bindings[3]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okViewTourButton.setTag(null);
        this.skipButton.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules the first pass, so the accent colors are applied
        // without any caller having to ask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is ever tested, so this overwrite, like the all-ones starting value,
            // just means "rebind everything".
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id even though nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means an invalidateAll that arrives
            // during the colour calls below sets the bit again for another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BrandingColorBindingAdaptersKt.setButtonColor(this.okViewTourButton, AppColorTheme.ACCENT);
            BrandingColorBindingAdaptersKt.setButtonTextColor(this.skipButton, AppColorTheme.ACCENT);
            BrandingColorBindingAdaptersKt.setButtonRippleColor(this.skipButton, AppColorTheme.ACCENT);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
