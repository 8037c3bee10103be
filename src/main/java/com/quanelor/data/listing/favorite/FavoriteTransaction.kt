/*
 * Describes a serializable change to favorite listings as one of four sealed cases, each carrying
 * the listing summaries and a status type, so callers can match on every case.
 */
package com.quanelor.data.listing.favorite

import com.quanelor.data.listing.ListingSummary
import kotlinx.serialization.Serializable

@Serializable
sealed class FavoriteTransaction {
    abstract val listings: List<ListingSummary>
    abstract val statusType: FavoriteStatusType

    /**
     * Recomputed on each access from listings, keeping their order and any duplicates; an empty
     * list gives an empty list.
     */
    val listingIds: List<String>
        get() = listings.map { it.id }

    /**
     * sendNotification defaults to true when not given.
     */
    @Serializable
    data class Add(
        override val listings: List<ListingSummary>,
        override val statusType: FavoriteStatusType,
        val sendNotification: Boolean = true
    ) : FavoriteTransaction()

    @Serializable
    data class Remove(
        override val listings: List<ListingSummary>,
        override val statusType: FavoriteStatusType
    ) : FavoriteTransaction()

    /**
     * Carries both statusType and the separate target newType.
     */
    @Serializable
    data class Move(
        override val listings: List<ListingSummary>,
        override val statusType: FavoriteStatusType,
        val newType: FavoriteStatusType
    ) : FavoriteTransaction()

    @Serializable
    data class MarkAsRead(
        override val listings: List<ListingSummary>,
        override val statusType: FavoriteStatusType
    ) : FavoriteTransaction()
}
