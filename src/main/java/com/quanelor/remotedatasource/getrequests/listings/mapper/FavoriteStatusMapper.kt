package com.quanelor.remotedatasource.getrequests.listings.mapper

import com.quanelor.data.listing.favorite.FavoriteStatusType

/**
 * Maps the status keys "4" to "7" of the getFavorites response; any other key gives null.
 */
class FavoriteStatusMapper {
    fun toModel(key: String?): FavoriteStatusType? {
        return when (key) {
            "4" -> FavoriteStatusType.REJECTED
            "5" -> FavoriteStatusType.FAVORITE
            "6" -> FavoriteStatusType.POSSIBILITY
            "7" -> FavoriteStatusType.SUGGESTED
            else -> null
        }
    }
}
