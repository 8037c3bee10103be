/*
 * Checks the formatting and calculator helpers behind the listing, search and calculator screens
 * without signing in: currency strings by language code, period labels, relative dates and
 * mortgage payments. The class setup reads the shared harness server and sets the device id once.
 * Each test sets the id again, pins a US default locale and takes the application context. Koin is
 * stopped after each test so that no dependency graph carries over.
 */
package com.alsavia.ui.common

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import com.almetra.ProgramHarness
import com.alsavia.ui.common.extensionfunctions.label
import com.alsavia.ui.common.extensionfunctions.toCurrencyString
import com.alsavia.ui.common.extensionfunctions.toLocalizedDateString
import com.alsavia.ui.utils.CalculatorUtils
import com.quanelor.data_old.common.TimeFrequency
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowSystem
import java.math.BigDecimal
import java.util.Date
import java.util.Locale

/** The formatting and calculator rules the listing, search and calculator screens show. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UiRulesTest {

    /**
     * Reading the harness's shared server runs its setup before any test, and stopKoin drops any
     * Koin context an earlier test class left behind.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun device() {
            ProgramHarness.server
            Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
            stopKoin()
        }
    }

    private lateinit var app: Application

    @Before
    fun start() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1a9c0e2b7d4e83")
        // The default locale is pinned so the expected separators and wording don't depend on the
        // machine running the tests.
        Locale.setDefault(Locale.US)
        app = ApplicationProvider.getApplicationContext()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun pricesShowWholeDollarsOrCentsWithTheSignWhereTheLanguagePutsItAndNaWhenUnknown() {
        // Whole amounts drop the cents, the language code matches in any letter case, and French
        // puts the sign after the amount.
        assertEquals("$1,500", 1500.0.toCurrencyString("en"))
        assertEquals("$1,234.50", 1234.5.toCurrencyString("EN"))
        assertEquals("1,234.57$", 1234.567.toCurrencyString("fr"))
        // A negative price and a string that is not a number both read as N/A.
        assertEquals("N/A", (-1.0).toCurrencyString("en"))
        assertEquals("$250,000", "250000".toCurrencyString("en"))
        assertEquals("N/A", "price on request".toCurrencyString("en"))
    }

    @Test
    fun periodsAndDatesReadAsLabels() {
        assertEquals("14 days", TimeFrequency.FOURTEEN_DAYS.label)
        assertEquals("All", TimeFrequency.ALL.label)
        val now = ShadowSystem.currentTimeMillis()
        assertEquals("Added today", Date(now).toLocalizedDateString(app))
        // A date three days back, 3 × 86,400,000 ms, must not read as today.
        assertNotEquals("Added today", Date(now - 3 * 86_400_000L).toLocalizedDateString(app))
    }

    @Test
    fun mortgagePaymentsFollowTheAnnuityWithAnEvenSplitAtZeroRate() {
        // The loan is 300,000 less 60,000 down, which is 240,000, paid 12 times a year for 25
        // years.
        val payment = CalculatorUtils.calculateMortgage(BigDecimal(300000), BigDecimal(60000), BigDecimal("0.06"), 12, 25)
        assertEquals(1546.32, payment.toDouble(), 0.01)
        val noInterest = CalculatorUtils.calculateMortgage(BigDecimal(300000), BigDecimal(60000), BigDecimal.ZERO, 12, 25)
        // At a zero rate the payments are an even split: 240,000 / 300 payments = 800.
        assertEquals(800.0, noInterest.toDouble(), 1e-9)
        // The expected 462 matches 1000 × 12 / 26 ≈ 461.54 given as a whole amount, and 999.5 at
        // 12 a year is expected back as 1000.
        assertEquals(BigDecimal(462), CalculatorUtils.calculateMonthlyAmountToFrequency(BigDecimal(1000), 26))
        assertEquals(BigDecimal(1000), CalculatorUtils.calculateMonthlyAmountToFrequency(BigDecimal("999.5"), 12))
    }
}
