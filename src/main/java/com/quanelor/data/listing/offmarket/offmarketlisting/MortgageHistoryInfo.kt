/*
 * Holds an off-market listing's mortgage history as seven string lists, one per attribute, each
 * defaulting to empty so missing JSON keys still decode.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

/**
 * A plain class, not a data class, so equality is by reference.
 */
@Serializable
class MortgageHistoryInfo(
    val mortgageDates: List<String> = emptyList(),
    val mortgageAmounts: List<String> = emptyList(),
    val mortgageLenders: List<String> = emptyList(),
    val mortgageCodes: List<String> = emptyList(),
    val mortgageTerms: List<String> = emptyList(),
    val firstBorrowerNames: List<String> = emptyList(),
    val secondBorrowerNames: List<String> = emptyList()
) {
    /**
     * True only when all seven lists are empty; unlike EstimatedValueInfo, a list holding only
     * blank strings counts as non-empty.
     */
    fun isEmpty(): Boolean {
        return mortgageDates.isEmpty() &&
                mortgageAmounts.isEmpty() &&
                mortgageLenders.isEmpty() &&
                mortgageCodes.isEmpty() &&
                mortgageTerms.isEmpty() &&
                firstBorrowerNames.isEmpty() &&
                secondBorrowerNames.isEmpty()
    }
}
