/*
 * A Material text field that accepts decimal numbers and converts between the typed percentage and
 * a BigDecimal fraction. getValue parses the text and shifts the point two places left. setValue
 * shifts it two places right and writes it as text.
 */
package com.alsavia.ui.common.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import java.math.BigDecimal;

/**
 * A text field holding a percentage as a decimal number.
 */
public class PercentTextInputEditText extends TextInputEditText {

    public PercentTextInputEditText(Context context) {
        super(context);
        init();
    }

    public PercentTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PercentTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * The typed percentage as a fraction (20 gives 0.2), as the settings keep it; an empty or
     * unreadable text gives 0.
     */
    public BigDecimal getValue() {
        // A "%" sign is dropped wherever it appears, so "15 %" reads as 15.
        String text = getText() != null ? getText().toString().replace("%", "").trim() : "";
        if (text.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            // A comma counts as the decimal separator: "12,5" becomes 12.5 and then 0.125.
            return new BigDecimal(text.replace(',', '.')).movePointLeft(2);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public void setValue(BigDecimal value) {
        // toPlainString keeps the text free of exponents: 0.1 becomes 10, which stripTrailingZeros
        // turns into 1E+1, and the field shows "10". A null value empties the field.
        setText(value != null ? value.movePointRight(2).stripTrailingZeros().toPlainString() : "");
    }
}
