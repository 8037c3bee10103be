/*
 * Converts a FavoriteSortFilter to and from one plain string for kotlinx.serialization. Only the
 * sort direction is carried: ascending is written as "DATE ASC" and everything else as "DATE
 * DESC".
 */
package com.quanelor.datasource.remote.favorite.serializer

import com.quanelor.data.listing.favorite.FavoriteSortFilter
import com.quanelor.data.searchresult.sortfilter.SortFilterDirection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FavoriteSortFilterRemoteEntitySerializer : KSerializer<FavoriteSortFilter> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FavoriteSortFilter", PrimitiveKind.STRING)
    override fun deserialize(decoder: Decoder): FavoriteSortFilter {
        // The input is uppercased before matching, so "date asc" also reads as ascending. Any
        // other text, including an empty or unknown string, falls back to descending.
        return when (decoder.decodeString().uppercase()) {
            "DATE ASC" -> FavoriteSortFilter(SortFilterDirection.ASCENDING)
            else -> FavoriteSortFilter(SortFilterDirection.DESCENDING)
        }
    }
    override fun serialize(encoder: Encoder, value: FavoriteSortFilter) {
        // The check compares against a freshly built ascending filter. Any value not equal to it
        // is written as descending, so both directions survive a serialize-then-deserialize round
        // trip.
        if(value == FavoriteSortFilter(SortFilterDirection.ASCENDING)) {
            encoder.encodeString("DATE ASC")
        } else {
            encoder.encodeString("DATE DESC")
        }
    }
}
