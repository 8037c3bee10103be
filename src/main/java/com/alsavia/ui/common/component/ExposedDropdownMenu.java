/*
 * Autocomplete field for dropdown pickers whose adapter items are LabelValue; when an item is
 * picked, its label goes into the text.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.quanelor.data.label.LabelValue;

public class ExposedDropdownMenu extends AppCompatAutoCompleteTextView {
    public ExposedDropdownMenu(@NonNull final Context context) {
        super(context);
    }

    public ExposedDropdownMenu(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public ExposedDropdownMenu(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected CharSequence convertSelectionToString(final Object item) {
        // Items of any other type throw ClassCastException here, so the adapter must hold only
        // LabelValue items.
        return ((LabelValue)item).getLabel();
    }
}
