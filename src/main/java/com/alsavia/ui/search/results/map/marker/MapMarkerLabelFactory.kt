/*
 * Shortens a price into a compact label with at most three significant digits, choosing plain,
 * thousand or million wording by size and falling back to a not-available string for zero or
 * negative prices.
 */
package com.alsavia.ui.search.results.map.marker

import android.content.Context

import com.alsavia.R

import java.math.BigDecimal
import java.math.RoundingMode

class MapMarkerLabelFactory(private val context: Context) {

    fun getPriceLabel(price: BigDecimal) = when {
        price.toDouble() >= 1000000 -> formatMillionValue(price)

        price.toDouble() >= 1000 -> formatThousandValue(price)

        price.toDouble() > 0 -> formatValueLowerThenThousand(price)

        else -> context.getString(R.string.search_results_map_marker_na_label)
    }

    private fun formatMillionValue(price: BigDecimal): String {
        val labelValue =
            price.formatThreeDigitMax(1000000).stripTrailingZeros().toPlainString()
        return context.getString(
            R.string.search_results_map_marker_million_label,
            labelValue
        )
    }

    private fun formatThousandValue(price: BigDecimal): String {
        val thousandValue = price.formatThreeDigitMax(1000)

        // Rounding can carry a value up a unit: 999999 gives 999.999, rounded at precision -1 to
        // 1000, so it is rescaled and shown as the million label with value 1.
        return if (thousandValue >= 1000.toBigDecimal()) {
            val millionValue = thousandValue.multiply(BigDecimal(1000))
            formatMillionValue(millionValue)
        } else {
            val labelValue = thousandValue.stripTrailingZeros().toPlainString()
            context.getString(
                R.string.search_results_map_marker_thousand_label,
                labelValue
            )
        }
    }

    private fun BigDecimal.formatThreeDigitMax(divider: Int = 1): BigDecimal {
        // Precision is 3 minus the integer digits of the rounded quotient, giving three
        // significant digits: 1234567 over 1000000 rounds to 1, so precision is 2 and the result
        // is 1.23.
        val precision =  3 - divide(divider.toBigDecimal(), RoundingMode.HALF_UP)
                .toBigInteger().toString().length

        return divide(divider.toBigDecimal(), precision, RoundingMode.HALF_UP)
    }

    private fun formatValueLowerThenThousand(price: BigDecimal): String {
        val currentValue = price.formatThreeDigitMax()
        // 999.5 rounds to 1000 at precision 0, so it is relabelled through the thousand path as 1.
        return if (currentValue >= 1000.toBigDecimal()) {
            formatThousandValue(currentValue)
        } else {
            currentValue.stripTrailingZeros().toPlainString()
        }
    }
}
