/*
 * Turns a decoded remote favorite into the Favorite data model.
 */
package com.quanelor.datasource.remote.favorite.data

import com.quanelor.data.listing.favorite.Favorite

class FavoriteRemoteEntityMapper {

    /**
     * Copies fields one to one, with sent becoming creationDate. isEditable is not carried over.
     */
    fun toFavorite(remoteEntity: FavoriteRemoteEntity): Favorite =
        Favorite(
                listingId = remoteEntity.listingId,
                statusType = remoteEntity.status,
                creationDate = remoteEntity.sent,
                origin = remoteEntity.origin,
                isRead = remoteEntity.isRead
        )
}
