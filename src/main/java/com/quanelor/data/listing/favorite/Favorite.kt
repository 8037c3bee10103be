/*
 * Holds one listing's favorite record. A blank listing id or an UNDEFINED status makes it count as
 * empty, and records order by creation date.
 */
package com.quanelor.data.listing.favorite

import kotlinx.datetime.LocalDateTime

data class Favorite(
    val listingId: String = "",
    val statusType: FavoriteStatusType = FavoriteStatusType.UNDEFINED,
    val creationDate: LocalDateTime? = null,
    val origin: String = "",
    val isRead: Boolean = true,
) : Comparable<Favorite> {
    fun isEmpty(): Boolean {
        return listingId.isBlank() || FavoriteStatusType.UNDEFINED == statusType
    }

    /**
     * A record with no creationDate compares equal to any other, while a dated record ranks after
     * an undated one.
     */
    override fun compareTo(other: Favorite): Int {
        return if (creationDate != null)
            if (other.creationDate != null)
                creationDate.compareTo(other.creationDate)
            else
                1
        else
            0
    }
}
