/*
 * Turns an EstimatedValueInfo into a titled two-column table. bindData sets the title and hands
 * the rows from parseEstimatedValueInfo to bindDetailsTable. Each of the five fields gives one row
 * only when its text is not blank, in the fixed order: value, range, effective date, confidence
 * score, then forecast standard deviation score.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.EstimatedValueInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

class EstimatedValueInfoFragment : BaseTwoColumnsTableFragment() {

    /**
     * getString inside the parse step requires the fragment to be attached, so bind only while
     * attached.
     */
    fun bindData(estimatedValueInfo: EstimatedValueInfo) {
        bindTitle(R.string.off_market_listing_estimated_value_info_title)
        bindDetailsTable(parseEstimatedValueInfo(estimatedValueInfo))
    }

    /**
     * For example, an estimated value of "350000" with a blank range and blank date gives one row,
     * and five blank fields give an empty list.
     */
    private fun parseEstimatedValueInfo(estimatedValueInfo: EstimatedValueInfo): List<LabelValue> {
        val estimatedValues = mutableListOf<LabelValue>()
        if (estimatedValueInfo.estimatedValue.isNotBlank()) {
            estimatedValues.add(
                LabelValue(
                    getString(R.string.off_market_listing_estimated_value_label),
                    estimatedValueInfo.estimatedValue
                )
            )
        }
        if (estimatedValueInfo.estimatedValueRange.isNotBlank()) {
            estimatedValues.add(
                LabelValue(
                    getString(R.string.off_market_listing_estimated_value_ragne_label),
                    estimatedValueInfo.estimatedValueRange
                )
            )
        }
        // The date string is shown as received, without parsing or reformatting.
        if (estimatedValueInfo.effectiveDate.isNotBlank()) {
            estimatedValues.add(
                LabelValue(
                    getString(R.string.off_market_listing_estimated_value_effective_date_label),
                    estimatedValueInfo.effectiveDate
                )
            )
        }
        // Scores are text, so a score of "0" is not blank and still shows.
        if (estimatedValueInfo.confidenceScore.isNotBlank()) {
            estimatedValues.add(
                LabelValue(
                    getString(R.string.off_market_listing_estimated_value_confidence_score_label),
                    estimatedValueInfo.confidenceScore
                )
            )
        }
        if (estimatedValueInfo.forecastStandardDeviationScore.isNotBlank()) {
            estimatedValues.add(
                LabelValue(
                    getString(R.string.off_market_listing_estimated_value_forecast_standard_deviation_score_label),
                    estimatedValueInfo.forecastStandardDeviationScore
                )
            )
        }
        return estimatedValues
    }
}
