/*
 * Maps between an untyped remote map and Favorite. It reads the keys id, status, sent, origin and
 * isRead, and writes listingId, read, origin and status. isRead is true only when its value prints
 * as "1", and read is written back as 1 or 0.
 */
package com.quanelor.datasource.remote.listing.favorite.mapper

import com.quanelor.data.listing.favorite.Favorite
import com.quanelor.datasource.common.mapper.FavoriteStatusMapper
import kotlinx.datetime.LocalDateTime

@Suppress("DuplicatedCode")
class FavoriteRemoteEntityMapper {
    fun toFavorite(data: Map<*, *>): Favorite = Favorite(
        listingId = data["id"]?.toString() ?: "",
        statusType = FavoriteStatusMapper().toModel(data["status"]?.toString()?.toInt() ?: -1),
        creationDate = parseSentDate(data),
        origin = data["origin"]?.toString() ?: "",
        isRead = (data["isRead"]?.toString() ?: "") == "1",
    )

    fun toMap(favorite: Favorite): Map<*, *> = mapOf(
        "listingId" to favorite.listingId,
        "read" to if (favorite.isRead) 1 else 0,
        "origin" to favorite.origin,
        "status" to FavoriteStatusMapper().toValue(favorite.statusType)
    )

    private fun parseSentDate(data: Map<*, *>): LocalDateTime? =
        runCatching { LocalDateTime.parse(data["sent"]?.toString() ?: "") }.getOrNull()

}
