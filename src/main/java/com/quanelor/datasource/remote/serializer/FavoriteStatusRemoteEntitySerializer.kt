/*
 * Converts `FavoriteStatusType` to and from the integer keys 4–7 used in JSON. Both directions go
 * through the enum's default serializer: decoding turns the integer into that serializer's form,
 * and encoding reads that form back before mapping it to an integer. Any value outside 4–7 maps to
 * `UNDEFINED`.
 */
package com.quanelor.datasource.remote.serializer

import com.quanelor.data.listing.favorite.FavoriteStatusType

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.json.int

object FavoriteStatusRemoteEntitySerializer :
    JsonTransformingSerializer<FavoriteStatusType>(FavoriteStatusType.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // A non-primitive element, or content that is not an integer, throws inside `runCatching`
        // and falls back to `UNDEFINED`.
        val status = runCatching {
            mapFavoriteStatusType((element as JsonPrimitive).int)
        }.getOrElse {
            FavoriteStatusType.UNDEFINED
        }

        // The result is re-encoded in the enum's default form so the wrapped
        // `FavoriteStatusType.serializer()` can decode it. Example: `5` becomes `FAVORITE`.
        return Json.encodeToJsonElement(FavoriteStatusType.serializer(), status)
    }

    override fun transformSerialize(element: JsonElement): JsonElement {
        // The element holds the enum's default form. If it decodes to null, it counts as
        // `UNDEFINED`.
        val key = mapFavoriteStatusKey(
            Json.decodeFromJsonElement(
                FavoriteStatusType.serializer().nullable,
                element
            ) ?: FavoriteStatusType.UNDEFINED
        )

        // A null key, for example from `UNDEFINED`, produces JSON null.
        return super.transformSerialize(JsonPrimitive(key))
    }

    /**
     * This must stay the inverse of `mapFavoriteStatusType` for keys 4–7.
     */
    private fun mapFavoriteStatusKey(favoriteStatus: FavoriteStatusType): Int? = when (favoriteStatus) {
        FavoriteStatusType.REJECTED -> 4
        FavoriteStatusType.FAVORITE -> 5
        FavoriteStatusType.POSSIBILITY -> 6
        FavoriteStatusType.SUGGESTED -> 7
        else -> null
    }

    private fun mapFavoriteStatusType(key: Int): FavoriteStatusType = when (key) {
        4 -> FavoriteStatusType.REJECTED
        5 -> FavoriteStatusType.FAVORITE
        6 -> FavoriteStatusType.POSSIBILITY
        7 -> FavoriteStatusType.SUGGESTED
        else -> FavoriteStatusType.UNDEFINED
    }
}
