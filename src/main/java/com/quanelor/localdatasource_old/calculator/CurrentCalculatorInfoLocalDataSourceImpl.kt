/*
 * Keeps the five mortgage-calculator inputs in the "appStateZ" preferences and moves them there
 * from the older "appState" file when needed. The get method uses the sales-price key as its only
 * marker. If that key is present, all five values are read from "appStateZ". If it is absent, the
 * values are read from "appState", written to "appStateZ" through update, and then removed from
 * "appState". Money values are stored as Float and the interest rate as an Int in millionths, so a
 * Double loses precision on each save and load.
 */
package com.quanelor.localdatasource_old.calculator

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

import com.quanelor.data_old.calculator.CalculatorInfo
import com.quanelor.interactor_old.datasource.local.calculator.CurrentCalculatorInfoLocalDataSource

class CurrentCalculatorInfoLocalDataSourceImpl(private val context: Context) :
    CurrentCalculatorInfoLocalDataSource {

    /**
     * Only the sales-price key is checked, so any other missing key falls back to its default.
     * After clear(), the next get migrates again from the already-emptied "appState". That
     * migration writes 0.0, 0.0, 25, 12 and 0.07 (stored as 70000) back into "appStateZ".
     */
    override fun get(): CalculatorInfo {
        val appState = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        return if (appState.contains(CALCULATOR_SALES_PRICE_KEY)) {
            getCalculatorInfoFromPrefs(appState)
        } else {
            migrateCalculatorInfoFromSettingsHelper()
        }
    }

    private fun getCalculatorInfoFromPrefs(prefs: SharedPreferences): CalculatorInfo {
        // The amortization value goes third and the frequency value fourth, matching how update
        // stores paymentsPerPeriod and paymentsPerYear.
        return CalculatorInfo(
            getCalculatorValueAsDouble(
                CALCULATOR_SALES_PRICE_KEY,
                DEFAULT_SALES_PRICE,
                prefs
            ),
            getCalculatorValueAsDouble(
                CALCULATOR_DOWN_PAYMENT_KEY,
                DEFAULT_DOWN_PAYMENT,
                prefs
            ),
            prefs.getInt(CALCULATOR_AMORTIZATION_KEY, DEFAULT_AMORTIZATION),
            prefs.getInt(CALCULATOR_FREQUENCY_KEY, DEFAULT_FREQUENCY),
            getInterestRate(prefs)
        )
    }

    /**
     * getFloat throws ClassCastException when the key holds a value of another type, and the catch
     * turns that into the default.
     */
    private fun getCalculatorValueAsDouble(key: String, default: Float, prefs: SharedPreferences) =
        try {
            prefs.getFloat(key, default).toDouble()
        } catch (e: Throwable) {
            default.toDouble()
        }

    private fun getInterestRate(prefs: SharedPreferences): Double {
        // A stored value of -1 means absent, and any negative value also gives 0.07. For example,
        // a stored 65000 becomes 0.065.
        val intInterestRate = prefs.getInt(CALCULATOR_INTEREST_RATE_KEY, -1)
        return if (intInterestRate >= 0) {
            convertToDoublePercentage(intInterestRate)
        } else {
            DEFAULT_INTEREST_RATE
        }
    }

    // Moves the values from the legacy "appState" preferences into "appStateZ".
    private fun migrateCalculatorInfoFromSettingsHelper(): CalculatorInfo {
        val appState = context.getSharedPreferences("appState", Context.MODE_PRIVATE)
        val calculatorInfoFromSettingsHelper = getCalculatorInfoFromPrefs(appState)
        // Writing to the new store before clearing the old one means a failure in between leaves
        // the values in at least one file.
        update(calculatorInfoFromSettingsHelper)
        clearFromSettingsHelper()
        return calculatorInfoFromSettingsHelper
    }

    override fun update(calculatorInfo: CalculatorInfo) {
        val appState = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        // androidx edit applies the changes asynchronously, with all five values in one batch.
        appState.edit {
            putFloat(CALCULATOR_SALES_PRICE_KEY, calculatorInfo.salesPrice.toFloat())
            putInt(
                CALCULATOR_INTEREST_RATE_KEY,
                convertToIntegerPercentage(calculatorInfo.interestRate)
            )
            putInt(CALCULATOR_AMORTIZATION_KEY, calculatorInfo.paymentsPerPeriod)
            putInt(CALCULATOR_FREQUENCY_KEY, calculatorInfo.paymentsPerYear)
            putFloat(CALCULATOR_DOWN_PAYMENT_KEY, calculatorInfo.downPayment.toFloat())
        }
    }

    override fun clear() {
        val appState = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        clearCalculatorInfoFromPrefs(appState)
    }

    private fun clearFromSettingsHelper() {
        val appState = context.getSharedPreferences("appState", Context.MODE_PRIVATE)
        clearCalculatorInfoFromPrefs(appState)
    }

    /**
     * Used for both files, so the key set must match what update writes.
     */
    private fun clearCalculatorInfoFromPrefs(prefs: SharedPreferences) {
        prefs.edit {
            remove(CALCULATOR_SALES_PRICE_KEY)
            remove(CALCULATOR_INTEREST_RATE_KEY)
            remove(CALCULATOR_AMORTIZATION_KEY)
            remove(CALCULATOR_FREQUENCY_KEY)
            remove(CALCULATOR_DOWN_PAYMENT_KEY)
        }
    }

    // Interest rates are stored as integers in millionths.
    private fun convertToDoublePercentage(value: Int) = value.toDouble() / 1_000_000

    /**
     * toInt drops any fraction below one millionth, so 0.0712345678 is saved as 71234 and read
     * back as 0.071234.
     */
    private fun convertToIntegerPercentage(value: Double) = (value * 1_000_000).toInt()

    companion object {

        private const val CALCULATOR_SALES_PRICE_KEY = "CALCULATOR_SALES_PRICE"
        private const val CALCULATOR_DOWN_PAYMENT_KEY = "CALCULATOR_DOWN_PAYMENT"
        private const val CALCULATOR_INTEREST_RATE_KEY = "CALCULATOR_INTEREST_RATE"
        private const val CALCULATOR_AMORTIZATION_KEY = "CALCULATOR_AMORTIZATION"
        private const val CALCULATOR_FREQUENCY_KEY = "CALCULATOR_FREQUENCY"

        private const val DEFAULT_SALES_PRICE = 0f
        private const val DEFAULT_DOWN_PAYMENT = 0f
        private const val DEFAULT_INTEREST_RATE = 0.07
        private const val DEFAULT_AMORTIZATION = 25
        private const val DEFAULT_FREQUENCY = 12
    }

}
