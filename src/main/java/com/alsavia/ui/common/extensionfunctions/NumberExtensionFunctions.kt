/*
 * Converts between dp, px and sp with the system-wide display metrics from Resources.getSystem(),
 * so results ignore any per-context configuration. Also formats Double amounts with the same
 * currency rules as the string formatter.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.ui.unit.Dp
import com.quanelor.core.extensionfunction.isIntegerValue
import com.quanelor.core.extensionfunction.roundTo
import com.alsavia.R

import java.text.DecimalFormat
import java.text.NumberFormat

import org.koin.java.KoinJavaComponent

/**
 * Scales by densityDpi / 160 and truncates toward zero: 10 dp at 420 dpi is 10 × 2.625 = 26.25,
 * giving 26 px.
 */
val Float.dpToPx: Int
    get() = (this * (Resources.getSystem().displayMetrics.densityDpi / 160f)).toInt()

/**
 * Same as [dpToPx]; the JVM name differs from the property's getter, which Java calls.
 */
@JvmName("dpToPxValue")
fun Float.getDpToPx(): Int = dpToPx

/**
 * Same conversion with the dp value passed as an argument; Java sees it as dpToPxOf.
 */
@JvmName("dpToPxOf")
fun getDpToPx(dp: Float): Int = dp.dpToPx

/**
 * A Compose [Dp] in pixels, by the same truncating rule as [Float.dpToPx].
 */
val Dp.dpToPx: Int
    get() = value.dpToPx

/**
 * Divides by the density factor and keeps the fraction, unlike dpToPx, which truncates.
 */
val Float.pxToDip: Float
    get() = this / Resources.getSystem().displayMetrics.density

val Float.pxToDp: Float
    get() = (this / (Resources.getSystem().displayMetrics.densityDpi / 160f))

/**
 * scaledDensity includes the user's font-size setting; 14 sp at a scaledDensity of 3.0 gives 42
 * px, and any fraction is truncated.
 */
val Int.spToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.scaledDensity).toInt()

val Int.pxToSp: Float
    get() = (this / Resources.getSystem().displayMetrics.scaledDensity)

/**
 * Negative amounts show the N/A string; whole values print without decimals and others with two,
 * with the dollar sign placed by language.
 */
fun Double.toCurrencyString(language: String): String {
    return if (this < 0) {
        KoinJavaComponent.getKoin().get<Context>().getString(R.string.common_na)
    } else if (this.isIntegerValue) {
        this.toCurrencyWithoutDecimalString(language)
    } else {
        this.toCurrencyWithDecimalString(language)
    }
}

private fun Double.toCurrencyWithoutDecimalString(language: String): String {
    val formatter = NumberFormat.getNumberInstance() as DecimalFormat
    val pattern = if (language.equals("en", true)) "$,###.##" else ",###.##$"
    formatter.applyPattern(pattern)
    return formatter.format(this)
}

private fun Double.toCurrencyWithDecimalString(language: String): String {
    val formatter = NumberFormat.getNumberInstance() as DecimalFormat
    val pattern = if (language.equals("en", true)) "$,##0.00" else ",##0.00$"
    formatter.applyPattern(pattern)
    return formatter.format(this.roundTo(2))
}
