/*
 * Turns SinceRangeValues entries into display text: a day-count string, and a localized label
 * built from a string resource chosen per entry plus a count. getLabel fetches a Context from
 * Koin, then combines getRessourceId and getResValue, passing the count as a format argument only
 * when the entry has one.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import com.quanelor.data.search.SinceRangeValues
import com.alsavia.R
import org.koin.java.KoinJavaComponent

fun SinceRangeValues.nbDaysAsString(): String {
    return (this.getDays()).toString()
}

fun SinceRangeValues.getLabel(): String {
    // The Context is resolved from Koin on each call, so one must be registered before any label
    // is requested.
    val context = KoinJavaComponent.inject<Context>(Context::class.java).value
    // Example: MONTHS_3 maps to common_values_months and 3, so the string is formatted with 3;
    // YEARS_ALL maps to search_all and is read without arguments.
    return if (getResValue() == -1) {
        context.resources.getString(getRessourceId())
    } else {
        context.resources.getString(getRessourceId(), getResValue())
    }

}

private fun SinceRangeValues.getRessourceId(): Int {
    // Singular or plural resources are chosen per entry rather than by plural rules: only the
    // entries with a count of 1 use singular strings. The when has no else branch, so a new entry
    // must be mapped here and in getResValue before it compiles.
    return when (this) {
        SinceRangeValues.DAYS_1 -> R.string.common_values_day
        SinceRangeValues.DAYS_2 -> R.string.common_values_days
        SinceRangeValues.DAYS_3 -> R.string.common_values_days
        SinceRangeValues.DAYS_4 -> R.string.common_values_days
        SinceRangeValues.DAYS_5 -> R.string.common_values_days
        SinceRangeValues.DAYS_7 -> R.string.common_values_days
        SinceRangeValues.DAYS_14 -> R.string.common_values_days
        SinceRangeValues.MONTHS_1 -> R.string.common_values_month
        SinceRangeValues.MONTHS_3 -> R.string.common_values_months
        SinceRangeValues.MONTHS_6 -> R.string.common_values_months
        SinceRangeValues.YEARS_1 -> R.string.common_values_year
        SinceRangeValues.YEARS_2 -> R.string.common_values_years
        SinceRangeValues.YEARS_ALL -> R.string.search_all
    }
}

// -1 means the label takes no count argument
private fun SinceRangeValues.getResValue(): Int {
    // The count is in the unit of the entry's resource, not in days, so MONTHS_6 yields 6.
    return when (this) {
        SinceRangeValues.DAYS_1 -> 1
        SinceRangeValues.DAYS_2 -> 2
        SinceRangeValues.DAYS_3 -> 3
        SinceRangeValues.DAYS_4 -> 4
        SinceRangeValues.DAYS_5 -> 5
        SinceRangeValues.DAYS_7 -> 7
        SinceRangeValues.DAYS_14 -> 14
        SinceRangeValues.MONTHS_1 -> 1
        SinceRangeValues.MONTHS_3 -> 3
        SinceRangeValues.MONTHS_6 -> 6
        SinceRangeValues.YEARS_1 -> 1
        SinceRangeValues.YEARS_2 -> 2
        SinceRangeValues.YEARS_ALL -> -1
    }
}
