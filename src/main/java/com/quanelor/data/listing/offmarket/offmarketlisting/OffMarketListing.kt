/*
 * Models one off-market property record as a serializable aggregate of section objects, each
 * defaulting to its own freshly built default so a payload missing sections still decodes.
 * Emptiness is judged by asking every section in turn.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

@Serializable
data class OffMarketListing(
    val property: PropertyInfo = PropertyInfo(),
    val owner: OwnerInfo = OwnerInfo(),
    val location: LocationInfo = LocationInfo(),
    val tax: TaxInfo = TaxInfo(),
    val specialAssessment: List<SpecialAssessmentInfo> = emptyList(),
    val characteristic: CharacteristicInfo = CharacteristicInfo(),
    val estimatedValue: EstimatedValueInfo = EstimatedValueInfo(),
    val lastMarketSale: MarketSaleInfo = MarketSaleInfo(),
    val mortgage: MortgageInfo = MortgageInfo(),
    val saleHistory: SaleHistoryInfo = SaleHistoryInfo(),
    val mortgageHistory: MortgageHistoryInfo = MortgageHistoryInfo(),
    val mlsListingIds: MlsListingIds = MlsListingIds(),
    val propensityScoreInfo: PropensityScoreInfo = PropensityScoreInfo()
) {
    /**
     * True only when every section reports empty, checked left to right and stopping at the first
     * section holding data; whether a default-built listing counts as empty depends on each
     * section's own check.
     */
    val isEmpty: Boolean
        get() = property.isEmpty() &&
                owner.isEmpty() &&
                location.isEmpty() &&
                tax.isEmpty() &&
                characteristic.isEmpty() &&
                estimatedValue.isEmpty() &&
                lastMarketSale.isEmpty() &&
                mortgage.isEmpty() &&
                saleHistory.isEmpty() &&
                mortgageHistory.isEmpty() &&
                mlsListingIds.isEmpty() &&
                propensityScoreInfo.isEmpty &&
                specialAssessment.isEmpty()

    companion object {
        // A getter, so each read builds a new all-default listing rather than sharing one object.
        val emptyInstance: OffMarketListing
            get() = OffMarketListing()
    }
}
