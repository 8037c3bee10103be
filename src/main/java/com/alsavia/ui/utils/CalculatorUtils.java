/*
 * Does mortgage and payment arithmetic and builds a small chart palette. calculateMortgage first
 * turns a yearly rate into a rate per payment: it compounds twice a year when the app config's
 * country is Canada and monthly otherwise. It then passes the financed amount (amount minus down
 * payment) to the annuity formula. Interactors and the color provider are fetched from Koin on
 * each call, so Koin must be started before any of these methods run.
 */
package com.alsavia.ui.utils;

import static org.koin.java.KoinJavaComponent.inject;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanelor.data.common.localization.Country;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor_old.calculator.GetDefaultDownPaymentInteractor;
import com.alsavia.ui.common.color.BrandingColorProvider;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;

public class CalculatorUtils {
    /**
     * Built from a double, so it holds the binary approximation of 0.05, not exactly 0.05.
     */
    public final static BigDecimal CALCULATOR_INTEREST_RATE_DEFAULT = new BigDecimal(0.05);
    private static final int MONTHLY_PAYMENT_PER_YEAR = 12;

    private static final int YEARLY_COMPOUND_PERIODS_CA = 2;
    private static final int YEARLY_COMPOUND_PERIODS_US = 12;

    @NonNull
    public static BigDecimal calculateDefaultDownPayment(@Nullable BigDecimal amount) {
        // A null amount gives zero; otherwise the result is amount times the interactor's value,
        // e.g. 400000 × 0.2 = 80000 when it returns 0.2.
        return (amount != null) ? amount.multiply(getDefaultDownPayment()) : new BigDecimal(0);
    }

    @NonNull
    private static BigDecimal getDefaultDownPayment() {
        GetDefaultDownPaymentInteractor interactor = (GetDefaultDownPaymentInteractor) inject(GetDefaultDownPaymentInteractor.class).getValue();
        // Passing through String.valueOf keeps the short decimal form of the double instead of its
        // exact binary expansion.
        return new BigDecimal(String.valueOf(interactor.execute()));
    }

    public static BigDecimal calculateMonthlyAmountToFrequency(BigDecimal paidPerPeriod, int frequency) {
        BigDecimal monthlyAmount;
        // Scales a per-period payment to a monthly figure: 500 paid 26 times a year gives 500 × 12
        // / 26 = 230.77, which rounds half-up to 231. A frequency of 0 throws ArithmeticException.
        if (frequency != MONTHLY_PAYMENT_PER_YEAR) {
            monthlyAmount = (paidPerPeriod.multiply(new BigDecimal(MONTHLY_PAYMENT_PER_YEAR)).divide(new BigDecimal(frequency), 0, RoundingMode.HALF_UP));
        } else {
            // Already monthly, so the value is only rounded to whole units, e.g. 1234.5 becomes
            // 1235.
            monthlyAmount = paidPerPeriod.setScale(0, RoundingMode.HALF_UP);
        }
        return monthlyAmount;
    }

    @NonNull
    public static BigDecimal calculateMortgage(BigDecimal amount, BigDecimal downPayment, BigDecimal interestRate, int paymentsPerYear, int paymentsNumber) {
        BigDecimal interestPerPeriod = calculateInterestPerPeriod(interestRate, paymentsPerYear);
        // paymentsNumber is multiplied by paymentsPerYear in calculateMortgagePayment to get the
        // number of periods, so it acts as a count of years.
        return calculateMortgagePayment(amount.subtract(downPayment), interestPerPeriod, paymentsPerYear, paymentsNumber);
    }

    @NonNull
    private static BigDecimal calculateInterestPerPeriod(
            BigDecimal interestRate,
            int paymentsPerYear
    ) {

        GetCurrentApplicationConfigInteractor getCurrentApplicationConfigInteractor =
                (GetCurrentApplicationConfigInteractor) inject(GetCurrentApplicationConfigInteractor.class).getValue();

        boolean isCanadianCountry = getCurrentApplicationConfigInteractor.execute().getCountry() == Country.CANADA;

        double yearlyCompoundPeriods = isCanadianCountry ? YEARLY_COMPOUND_PERIODS_CA : YEARLY_COMPOUND_PERIODS_US;

        // Equivalent rate per payment is (1 + annual/compoundings)^(compoundings/payments) − 1. At
        // 5% with monthly payments, the Canada case gives 1.025^(2/12) − 1 ≈ 0.004124, and the
        // other case gives 0.05/12 ≈ 0.0041667.
        double interestPerPeriod = Math.pow(
                (1 + interestRate.doubleValue() / yearlyCompoundPeriods),
                (yearlyCompoundPeriods / paymentsPerYear)
        ) - 1;

        return new BigDecimal(interestPerPeriod, MathContext.DECIMAL64);
    }

    @NonNull
    private static BigDecimal calculateMortgagePayment(
            BigDecimal amount,
            BigDecimal interestPerPeriod,
            int paymentsPerYear,
            int paymentsNumber
    ) {
        // Annuity payment: P * r * (1 + r)^n / ((1 + r)^n - 1)

        double loanAmount = amount.doubleValue();
        double interestRate = interestPerPeriod.doubleValue();
        int periodCount = paymentsPerYear * paymentsNumber;
        double result;

        // A zero or negative rate would make the annuity denominator zero or meaningless, so the
        // loan is split evenly instead: 300000 over 25 × 12 = 300 periods gives 1000.
        if (interestRate > 0) {
            // Worked example: 300000 at r = 0.0041667 over 300 periods has (1+r)^300 ≈ 3.4813, so
            // 300000 × 0.0041667 × 3.4813 / 2.4813 ≈ 1754.
            result = loanAmount * (interestRate * Math.pow(1 + interestRate, periodCount)) / (Math.pow(1 + interestRate, periodCount) - 1);
        } else {
            result = loanAmount / periodCount;
        }
        return new BigDecimal(result, MathContext.DECIMAL64);
    }

    /**
     * Returns four colors from the branding accent, in this order: a darker shade, the accent
     * itself, a strongly lightened shade and a slightly lightened shade.
     */
    public static ArrayList<Integer> getChromaticColors() {
        BrandingColorProvider brandingColorProvider = (BrandingColorProvider) inject(BrandingColorProvider.class).getValue();
        final int baseColor = brandingColorProvider.getAccentColor();

        float[] hsv = new float[3];
        final ArrayList<Integer> ret = new ArrayList<>();

        Color.colorToHSV(baseColor, hsv);

        ret.add(ColorUtil.darkenColor(baseColor, 0.6f, 0.6f));

        ret.add(baseColor);

        ret.add(ColorUtil.lightenColor(baseColor, 0.6f, 0.6f));

        ret.add(ColorUtil.lightenColor(baseColor, 0.2f, 0.2f));
        return ret;
    }
}
