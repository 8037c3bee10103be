/*
 * Keeps the default down-payment fraction as an Int in millionths under a lowercase key in
 * "appStateZ". When that key is absent, get falls back to an uppercase key in the older "appState"
 * file. If that legacy value exists, it is copied forward through update and removed from the old
 * file. Otherwise the fixed 0.1 is returned without being saved, so the legacy lookup repeats on
 * every get until update is called.
 */
package com.quanelor.localdatasource_old.calculator

import android.content.Context
import androidx.core.content.edit

import com.quanelor.interactor_old.datasource.local.calculator.DefaultDownPaymentLocalDataSource

class DefaultDownPaymentLocalDataSourceImpl(private val context: Context) :
    DefaultDownPaymentLocalDataSource {

    override fun get(): Double {
        val appState = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        // -1 means the key is absent. For example, a stored 150000 becomes 0.15.
        val defaultDownPayment = appState.getInt(DEFAULT_DOWN_PAYMENT_KEY, -1)
        return if (defaultDownPayment >= 0) {
            convertToDoublePercentage(defaultDownPayment)
        } else {
            migrateDefaultDownPaymentFromSettingsHelper()
        }
    }

    override fun update(value: Double) {
        val appState = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        appState.edit {
            // Values are truncated to millionths, so 0.1234567 is stored as 123456.
            putInt(DEFAULT_DOWN_PAYMENT_KEY, convertToIntegerPercentage(value))
        }

    }

    override fun clear() {
        val appState = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
        appState.edit {
            remove(DEFAULT_DOWN_PAYMENT_KEY)
        }
    }

    private fun clearDefaultDownPaymentFromSettingsHelper() {
        val appState = context.getSharedPreferences("appState", Context.MODE_PRIVATE)
        // Removes only the legacy key. The new "appStateZ" value written by update is unaffected.
        appState.edit {
            remove(DEFAULT_DOWN_PAYMENT_SETTING_HELPER_KEY)
        }
    }

    // Moves the value from the legacy "appState" preferences, falling back to the default percentage.
    private fun migrateDefaultDownPaymentFromSettingsHelper(): Double {
        val appState = context.getSharedPreferences("appState", Context.MODE_PRIVATE)
        val defaultDownPaymentFromSettingsHelper = appState.getInt(DEFAULT_DOWN_PAYMENT_SETTING_HELPER_KEY, -1)
        return if (defaultDownPaymentFromSettingsHelper >= 0) {
            val defaultDownPayment = convertToDoublePercentage(defaultDownPaymentFromSettingsHelper)
            // update runs before the old key is removed, so the value stays in at least one place.
            update(defaultDownPayment)
            clearDefaultDownPaymentFromSettingsHelper()
            defaultDownPayment
        } else {
            // This fallback is not written anywhere, so clear() followed by get() returns 0.1
            // again.
            DOWN_PAYMENT_SALES_PRICE_PERCENT
        }
    }

    // Percentages are stored as integers in millionths.
    private fun convertToDoublePercentage(value: Int) = value.toDouble() / 1_000_000

    private fun convertToIntegerPercentage(value: Double) = (value * 1_000_000).toInt()

    companion object {
        // This key lives in "appState" and its neighbour in "appStateZ", so the two differ in both
        // file and letter case.
        private const val DEFAULT_DOWN_PAYMENT_SETTING_HELPER_KEY = "CALCULATOR_DEFAULT_DOWN_PAYMENT"
        private const val DEFAULT_DOWN_PAYMENT_KEY = "calculator_default_down_payment"

        private const val DOWN_PAYMENT_SALES_PRICE_PERCENT = 0.1
    }

}
