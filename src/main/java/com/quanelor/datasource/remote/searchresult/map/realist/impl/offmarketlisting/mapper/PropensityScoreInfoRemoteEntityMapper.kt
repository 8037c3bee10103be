/*
 * Builds a PropensityScoreInfo from a listing entity, keeping the rating as text and converting
 * the score to an integer.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.PropensityScoreInfo

internal object PropensityScoreInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): PropensityScoreInfo {
        return PropensityScoreInfo(
            propensityToSellRating = remoteEntity.propensityToSellRating.orEmpty(),
            propensityToSellScore = try {
                // A null score, or one that fails integer parsing such as "7.5", becomes 0, so 0
                // can't tell a missing score from a real zero.
                remoteEntity.propensityToSellScore?.toInt() ?: 0
            } catch (e: NumberFormatException) {
                0
            }
        )
    }
}
