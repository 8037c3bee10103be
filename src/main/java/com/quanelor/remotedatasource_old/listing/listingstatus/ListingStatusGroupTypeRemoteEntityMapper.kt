/*
 * Converts in both directions between one-letter status group codes and ListingStatusGroupType.
 */
package com.quanelor.remotedatasource_old.listing.listingstatus

import com.quanelor.data.listing.listingstatus.ListingStatusGroupType

class ListingStatusGroupTypeRemoteEntityMapper {

    fun toEntity(key: String): ListingStatusGroupType {
        // Matching is case-sensitive, so a lowercase or unknown code falls into OTHER.
        return when (key) {
            "A" -> ListingStatusGroupType.ACTIVE
            "U" -> ListingStatusGroupType.UNDER_CONTRACT
            "P" -> ListingStatusGroupType.PENDING
            "S" -> ListingStatusGroupType.SOLD
            "E" -> ListingStatusGroupType.EXPIRED
            "C" -> ListingStatusGroupType.COMING_SOON
            else -> ListingStatusGroupType.OTHER
        }
    }

    fun toKey(listingStatusGroupType: ListingStatusGroupType): String {
        return when (listingStatusGroupType) {
            ListingStatusGroupType.ACTIVE -> "A"
            ListingStatusGroupType.UNDER_CONTRACT -> "U"
            ListingStatusGroupType.PENDING -> "P"
            ListingStatusGroupType.SOLD -> "S"
            ListingStatusGroupType.EXPIRED -> "E"
            ListingStatusGroupType.COMING_SOON -> "C"
            else -> "O"
        }
    }

}
