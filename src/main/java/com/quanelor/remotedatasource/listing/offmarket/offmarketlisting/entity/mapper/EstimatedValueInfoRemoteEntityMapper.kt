/*
 * Copies the five estimated value fields of the remote entity into an EstimatedValueInfo, using
 * orEmpty so that a null field becomes an empty value instead of null.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.EstimatedValueInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object EstimatedValueInfoRemoteEntityMapper {

    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): EstimatedValueInfo {
        // The range, effective date and both scores pass through as received and are never parsed,
        // converted or checked against each other.
        return EstimatedValueInfo(
            estimatedValue = remoteEntity.estimatedValue.orEmpty(),
            estimatedValueRange = remoteEntity.estimatedValueRange.orEmpty(),
            estimatedValueEffectiveDate = remoteEntity.estimatedValueEffectiveDate.orEmpty(),
            estimatedValueConfidenceScore = remoteEntity.estimatedValueConfidenceScore.orEmpty(),
            estimatedValueForecastStandardDeviationScore = remoteEntity.estimatedValueForecastStandardDeviationScore.orEmpty()
        )
    }
}
