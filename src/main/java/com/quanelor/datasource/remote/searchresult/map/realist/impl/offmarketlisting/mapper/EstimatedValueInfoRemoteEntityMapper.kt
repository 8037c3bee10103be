/*
 * Copies the valuation fields of a remote off-market entity into an EstimatedValueInfo and
 * defaults each absent value to an empty string.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.EstimatedValueInfo

object EstimatedValueInfoRemoteEntityMapper {
    /**
     * Four sources carry an estimatedValue prefix that the target names drop, for example
     * estimatedValueEffectiveDate becomes effectiveDate.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): EstimatedValueInfo {
        return EstimatedValueInfo(
            estimatedValue = remoteEntity.estimatedValue ?: "",
            estimatedValueRange = remoteEntity.estimatedValueRange ?: "",
            effectiveDate = remoteEntity.estimatedValueEffectiveDate ?: "",
            confidenceScore = remoteEntity.estimatedValueConfidenceScore ?: "",
            forecastStandardDeviationScore = remoteEntity.estimatedValueForecastStandardDeviationScore ?: ""
        )
    }
}
