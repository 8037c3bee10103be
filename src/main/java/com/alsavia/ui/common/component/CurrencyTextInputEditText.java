package com.alsavia.ui.common.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;

/**
 * A text field holding an amount of money as a decimal number.
 */
public class CurrencyTextInputEditText extends TextInputEditText {

    public CurrencyTextInputEditText(Context context) {
        super(context);
        init();
    }

    public CurrencyTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrencyTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * The typed amount, without currency sign or spaces; an empty or unreadable text gives 0.
     */
    public BigDecimal getValue() {
        String text = getText() != null ? getText().toString().replaceAll("[^0-9.,\\-]", "") : "";
        // With both separators, the comma groups the thousands; alone, it is the decimal one.
        text = text.contains(".") ? text.replace(",", "") : text.replace(',', '.');
        if (text.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public void setValue(BigDecimal value) {
        setValue(value, true);
    }

    /**
     * Shows the amount (nothing for null); moveCursorToEnd puts the cursor after it.
     */
    public void setValue(BigDecimal value, boolean moveCursorToEnd) {
        setText(value != null ? value.stripTrailingZeros().toPlainString() : "");
        if (moveCursorToEnd && getText() != null) {
            setSelection(getText().length());
        }
    }

    /**
     * Empties the field.
     */
    public void clearValue() {
        setText("");
    }
}
