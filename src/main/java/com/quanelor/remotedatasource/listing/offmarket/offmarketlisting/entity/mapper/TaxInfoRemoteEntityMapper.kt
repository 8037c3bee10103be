/*
 * Copies the tax and assessment fields of an off-market listing entity into a TaxInfo, replacing
 * each null with an empty value so every TaxInfo field is set. No value is parsed, validated or
 * reformatted on the way through.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.TaxInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object TaxInfoRemoteEntityMapper {

    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): TaxInfo {
        return TaxInfo(
            apn = remoteEntity.apn.orEmpty(),
            alternateApn = remoteEntity.alternateApn.orEmpty(),
            improvedPercentage = remoteEntity.improvedPercentage.orEmpty(),
            legalDescription = remoteEntity.legalDescription.orEmpty(),
            propertyTaxAmount = remoteEntity.propertyTaxAmount.orEmpty(),
            taxYear = remoteEntity.taxYear.orEmpty(),
            assessedValue = remoteEntity.assessedValue.orEmpty(),
            assessmentYear = remoteEntity.assessmentYear.orEmpty()
        )
    }
}
