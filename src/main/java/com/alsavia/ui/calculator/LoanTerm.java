package com.alsavia.ui.calculator;

/**
 * Mortgage loan terms (amortization), in years, in the order of the calculator's loan term
 * slider (the slider position is the ordinal; 25 years is the default).
 */
public enum LoanTerm {
    YEARS_5(5),
    YEARS_10(10),
    YEARS_15(15),
    YEARS_20(20),
    YEARS_25(25),
    YEARS_30(30),
    YEARS_35(35);

    private final int paymentPerPeriod;

    LoanTerm(int paymentPerPeriod) {
        this.paymentPerPeriod = paymentPerPeriod;
    }

    /**
     * The term, in years.
     */
    public int getPaymentPerPeriod() {
        return paymentPerPeriod;
    }

    /**
     * The term of that many years; 25 years when none matches.
     */
    public static LoanTerm fromPaymentsPerPeriod(int paymentsPerPeriod) {
        for (LoanTerm loanTerm : values()) {
            if (loanTerm.paymentPerPeriod == paymentsPerPeriod) {
                return loanTerm;
            }
        }
        return YEARS_25;
    }
}
