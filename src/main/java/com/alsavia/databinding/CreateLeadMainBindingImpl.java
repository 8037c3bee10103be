/*
 * Fills the lead creation screen's views from a fourteen-slot array and applies branding colours
 * to its four outlined text fields and two buttons. The constructor keeps the root and the four
 * TextInputLayouts privately, passes the rest to the parent type, then calls invalidateAll. With
 * no bindable variables, bit 0x1 from invalidateAll is the only trigger, and each time it is set
 * executeBindings styles everything in one pass.
 */
package com.alsavia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quanelor.data_old.AppColorTheme;
import com.alsavia.R;
import com.alsavia.ui.common.bindingadapter.BrandingColorBindingAdaptersKt;
import com.alsavia.ui.common.component.AppProgressBar;

public class CreateLeadMainBindingImpl extends CreateLeadMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        
        // Slots 7 to 13 are found by id; slots 0 to 6 (the root, the four text layouts and the two
        // buttons) are located by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImageView, 7);
        sViewsWithIds.put(R.id.instructionsTextView, 8);
        sViewsWithIds.put(R.id.firstNameTextInputEditText, 9);
        sViewsWithIds.put(R.id.lastNameTextInputEditText, 10);
        sViewsWithIds.put(R.id.phoneNumberTextInputEditText, 11);
        sViewsWithIds.put(R.id.emailTextInputEditText, 12);
        sViewsWithIds.put(R.id.progressBarLoading, 13);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextInputLayout firstNameTextInputLayout;
    @NonNull
    private final TextInputLayout lastNameTextInputLayout;
    @NonNull
    private final TextInputLayout phoneNumberTextInputLayout;
    @NonNull
    private final TextInputLayout emailTextInputLayout;
    private long mDirtyFlags = -1L;

    public CreateLeadMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings needs fourteen slots, one more than the highest index used, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CreateLeadMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view at that slot; the text layouts at slots 1 to 4
        // stay private because only executeBindings uses them.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[12]
            , (TextInputEditText) bindings[9]
            , (TextView) bindings[8]
            , (TextInputEditText) bindings[10]
            , (ImageView) bindings[7]
            , (TextInputEditText) bindings[11]
            , (AppProgressBar) bindings[13]
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstNameTextInputLayout = (TextInputLayout) bindings[1];
        this.firstNameTextInputLayout.setTag(null);
        this.lastNameTextInputLayout = (TextInputLayout) bindings[2];
        this.lastNameTextInputLayout.setTag(null);
        this.phoneNumberTextInputLayout = (TextInputLayout) bindings[3];
        this.phoneNumberTextInputLayout.setTag(null);
        this.emailTextInputLayout = (TextInputLayout) bindings[4];
        this.emailTextInputLayout.setTag(null);
        // Clearing the tags after lookup leaves them free; the buttons are reached through the
        // parent type's fields.
        this.skipButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, since 0x1 is the only bit this class
                // uses.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the mask under the lock, so an invalidateAll during binding schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.firstNameTextInputLayout, null);
            BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.lastNameTextInputLayout, null);
            BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.phoneNumberTextInputLayout, null);
            BrandingColorBindingAdaptersKt.setOutlinedTextFieldColor(this.emailTextInputLayout, null);
            // The skip button gets accent text and ripple colours, while the submit button gets an
            // accent fill.
            BrandingColorBindingAdaptersKt.setButtonTextColor(this.skipButton, AppColorTheme.ACCENT);
            BrandingColorBindingAdaptersKt.setButtonRippleColor(this.skipButton, AppColorTheme.ACCENT);
            BrandingColorBindingAdaptersKt.setButtonColor(this.submitButton, AppColorTheme.ACCENT);
        }
    }
}
