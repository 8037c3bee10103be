/*
 * Holds an off-market listing's estimated-value fields as strings, each defaulting to empty so
 * absent JSON keys still decode.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

@Serializable
data class EstimatedValueInfo(
    val estimatedValue: String = "",
    val estimatedValueRange: String = "",
    val effectiveDate: String = "",
    val confidenceScore: String = "",
    val forecastStandardDeviationScore: String = ""
) {
    /**
     * Whitespace-only fields also count as empty, because isBlank is used; any one non-blank field
     * makes the whole info non-empty.
     */
    fun isEmpty(): Boolean {
        return estimatedValue.isBlank() &&
                estimatedValueRange.isBlank() &&
                effectiveDate.isBlank() &&
                confidenceScore.isBlank() &&
                forecastStandardDeviationScore.isBlank()
    }
}
