package com.alsavia.ui.calculator;

import androidx.annotation.StringRes;

import com.alsavia.R;

/**
 * Mortgage payment frequencies, in the order of the calculator's frequency slider (the slider
 * position is the ordinal; the last one, monthly, is the default).
 */
public enum Frequency {
    WEEKLY(52, R.string.calculator_frequency_weekly, R.string.calculator_small_weekly),
    BI_WEEKLY(26, R.string.calculator_frequency_bi_weekly, R.string.calculator_small_bi_weekly),
    SEMI_MONTHLY(24, R.string.calculator_frequency_semi_monthly, R.string.calculator_small_semi_monthly),
    MONTHLY(12, R.string.calculator_frequency_monthly, R.string.calculator_small_monthly);

    private final int paymentsPerYear;
    @StringRes
    private final int calculatorSliderResId;
    @StringRes
    private final int smallCalculatorResId;

    Frequency(int paymentsPerYear, @StringRes int calculatorSliderResId, @StringRes int smallCalculatorResId) {
        this.paymentsPerYear = paymentsPerYear;
        this.calculatorSliderResId = calculatorSliderResId;
        this.smallCalculatorResId = smallCalculatorResId;
    }

    public int getPaymentsPerYear() {
        return paymentsPerYear;
    }

    @StringRes
    public int getCalculatorSliderResId() {
        return calculatorSliderResId;
    }

    /**
     * Format string of the listing's calculator badge: the payment amount, then the period.
     */
    @StringRes
    public int getSmallCalculatorResId() {
        return smallCalculatorResId;
    }

    /**
     * The frequency with that many payments a year; monthly when none matches.
     */
    public static Frequency fromPaymentsPerYear(int paymentsPerYear) {
        for (Frequency frequency : values()) {
            if (frequency.paymentsPerYear == paymentsPerYear) {
                return frequency;
            }
        }
        return MONTHLY;
    }
}
