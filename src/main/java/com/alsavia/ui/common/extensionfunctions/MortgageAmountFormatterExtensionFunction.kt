/*
 * Formats numeric strings as dollar amounts: text that does not parse as a Double, or is negative,
 * becomes the localized N/A string, whole values get no decimals and the rest get two. The
 * language only decides whether the dollar sign leads ("en", any case) or trails; grouping and
 * decimal separators come from the default locale.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import com.quanelor.core.extensionfunction.isIntegerValue
import com.quanelor.core.extensionfunction.roundTo
import com.alsavia.R

import java.text.DecimalFormat
import java.text.NumberFormat

import org.koin.java.KoinJavaComponent

fun List<String>.toCurrencyStringList(language: String) = this.map { it.toCurrencyString(language) }
fun String.toCurrencyString(language: String): String {
    val number = this.toDoubleOrNull()
    return if (number == null || number < 0.0) {
        KoinJavaComponent.getKoin().get<Context>().getString(R.string.common_na)
    } else if (number.isIntegerValue) {
        number.toCurrencyWithoutDecimalString(language)
    } else {
        number.toCurrencyWithDecimalString(language)
    }
}

private fun Double.toCurrencyWithoutDecimalString(language: String): String {
    val formatter = NumberFormat.getNumberInstance() as DecimalFormat
    // The dollar sign is a literal prefix or suffix; in an English default locale 1234567.0 gives
    // "$1,234,567" for "en" and "1,234,567$" otherwise.
    val pattern = if (language.equals("en", true)) "$,###.##" else ",###.##$"
    formatter.applyPattern(pattern)
    return formatter.format(this)
}

private fun Double.toCurrencyWithDecimalString(language: String): String {
    val formatter = NumberFormat.getNumberInstance() as DecimalFormat
    // The 0 digits force a leading zero and exactly two decimals, so 0.5 shows as "$0.50".
    val pattern = if (language.equals("en", true)) "$,##0.00" else ",##0.00$"
    formatter.applyPattern(pattern)
    return formatter.format(this.roundTo(2))
}
