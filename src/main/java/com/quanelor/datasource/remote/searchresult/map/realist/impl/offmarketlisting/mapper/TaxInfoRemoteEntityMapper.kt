/*
 * Copies the parcel, assessment and tax fields of a listing entity into a TaxInfo, replacing each
 * null with an empty string.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.TaxInfo

internal object TaxInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): TaxInfo {
        // Rates, amounts and years stay as unparsed strings, so an empty value here means the
        // entity field was null or already empty.
        return TaxInfo(
            apn = remoteEntity.apn.orEmpty(),
            alternateApn = remoteEntity.alternateApn.orEmpty(),
            improvedPercentage = remoteEntity.improvedPercentage.orEmpty(),
            legalDescription = remoteEntity.legalDescription.orEmpty(),
            propertyTaxAmount = remoteEntity.propertyTaxAmount.orEmpty(),
            taxYear = remoteEntity.taxYear.orEmpty(),
            assessedValue = remoteEntity.assessedValue.orEmpty(),
            assessmentYear = remoteEntity.assessmentYear.orEmpty(),
            totalTaxRate = remoteEntity.totalTaxRate.orEmpty(),
        )
    }
}
