/*
 * Builds display labels for time frequencies by pairing a singular or plural string resource with
 * a count. The strings are read through a Context obtained from Koin.
 */
package com.alsavia.ui.common.extensionfunctions

import android.content.Context
import com.quanelor.data_old.common.TimeFrequency
import com.alsavia.R

import org.koin.java.KoinJavaComponent

val TimeFrequency.label: String
    get() {
        val context = KoinJavaComponent.inject<Context>(Context::class.java).value
        // A count of -1, used only by ALL, means the resource takes no argument. TWO_MONTHS
        // formats common_values_months with 2, while ALL reads search_all as is.
        return if (resValue == -1) {
            context.resources.getString(ressourceId)
        } else {
            context.resources.getString(ressourceId, resValue)
        }
    }

/**
 * Entries with a count of 1 use the singular resource and the rest use the plural one. Keep this
 * in step with resValue: each exhaustive when must cover any new constant.
 */
private val TimeFrequency.ressourceId: Int
    get() = when (this) {
        TimeFrequency.ONE_DAY -> R.string.common_values_day
        TimeFrequency.TWO_DAYS -> R.string.common_values_days
        TimeFrequency.THREE_DAYS -> R.string.common_values_days
        TimeFrequency.FIVE_DAYS -> R.string.common_values_days
        TimeFrequency.SEVEN_DAYS -> R.string.common_values_days
        TimeFrequency.FOURTEEN_DAYS -> R.string.common_values_days
        TimeFrequency.ONE_MONTH -> R.string.common_values_month
        TimeFrequency.TWO_MONTHS -> R.string.common_values_months
        TimeFrequency.THREE_MONTHS -> R.string.common_values_months
        TimeFrequency.SIX_MONTHS -> R.string.common_values_months
        TimeFrequency.ONE_YEAR -> R.string.common_values_year
        TimeFrequency.TWO_YEARS -> R.string.common_values_years
        TimeFrequency.ALL -> R.string.search_all
    }

/**
 * Counts are in the resource's own unit, so ONE_MONTH is 1 and SIX_MONTHS is 6, not day totals.
 */
private val TimeFrequency.resValue: Int
    get() = when (this) {
        TimeFrequency.ONE_DAY -> 1
        TimeFrequency.TWO_DAYS -> 2
        TimeFrequency.THREE_DAYS -> 3
        TimeFrequency.FIVE_DAYS -> 5
        TimeFrequency.SEVEN_DAYS -> 7
        TimeFrequency.FOURTEEN_DAYS -> 14
        TimeFrequency.ONE_MONTH -> 1
        TimeFrequency.TWO_MONTHS -> 2
        TimeFrequency.THREE_MONTHS -> 3
        TimeFrequency.SIX_MONTHS -> 6
        TimeFrequency.ONE_YEAR -> 1
        TimeFrequency.TWO_YEARS -> 2
        TimeFrequency.ALL -> -1
    }
