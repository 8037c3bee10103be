/*
 * Translates favorite statuses to and from the integer codes 4 through 7.
 */
package com.quanelor.datasource.common.mapper

import com.quanelor.data.listing.favorite.FavoriteStatusType

class FavoriteStatusMapper {
    fun toModel(key: Int): FavoriteStatusType {
        return when (key) {
            4 -> FavoriteStatusType.REJECTED
            5 -> FavoriteStatusType.FAVORITE
            6 -> FavoriteStatusType.POSSIBILITY
            7 -> FavoriteStatusType.SUGGESTED
            else -> FavoriteStatusType.UNDEFINED
        }
    }

    /**
     * UNDEFINED, like any other status without a code, becomes -1, and toModel reads -1 back as
     * UNDEFINED, so that round trip is stable.
     */
    fun toValue(statusType: FavoriteStatusType): Int {
        return when (statusType) {
            FavoriteStatusType.REJECTED -> 4
            FavoriteStatusType.FAVORITE -> 5
            FavoriteStatusType.POSSIBILITY -> 6
            FavoriteStatusType.SUGGESTED -> 7
            else -> -1
        }
    }
}
