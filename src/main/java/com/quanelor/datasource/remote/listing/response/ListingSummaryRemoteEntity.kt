/*
 * Decodes one listing summary from JSON with kotlinx.serialization. Short wire keys map to
 * readable property names, and every property has a default, so a key that is missing leaves that
 * default in place. Three list properties go through the private transforming serializers below.
 * Those serializers wrap a lone JSON value into a one-element array before the normal list
 * decoding runs, so a field may arrive either as an array or as a single object. The boolean and
 * date fields use the shared custom serializers instead.
 */
package com.quanelor.datasource.remote.listing.response

import com.quanelor.datasource.remote.serializer.BooleanRemoteEntitySerializer
import com.quanelor.datasource.remote.serializer.LocalDateRemoteEntitySerializer
import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Missing ids and day counts default to -1, bedroom counts to 0, and several numeric values stay
 * as strings, such as bathroomCount with a default of "0.0".
 */
@Serializable
data class ListingSummaryRemoteEntity(
    val id: Int = -1,
    val addressHash: Int = -1,
    @Serializable(with = InfoBarRemoteEntityListSerializer::class)
    @SerialName("info_bar") val infoBar: List<InfoBarRemoteEntity> = listOf(),
    @SerialName("lnd") val landSize: String? = null,
    @SerialName("dom") val dayOnMarket: Int = -1,
    @SerialName("nbbd") val bedroomCount: Int = 0,
    @SerialName("nbhb") val haftBathroomCount: Int = 0,
    @SerialName("diff") val priceDifference: Double? = null,
    val dates: ListingDatesRemoteEntity = ListingDatesRemoteEntity(),
    @SerialName("gStatus") val statusGroup: String = "",
    @SerialName("nbb") val bathroomCount: String = "0.0",
    val sale: ListingSaleRemoteEntity = ListingSaleRemoteEntity(),
    @SerialName("mls") val mlsNumber: String = "",
    @SerialName("la") val habitableSpace: String = "",
    val price: PriceRemoteEntity = PriceRemoteEntity(),
    @SerialName("cat") val categoryCode: String = "",
    @SerialName("lan") val habitableSpaceNumber: String = "",
    val location: LocationRemoteEntity = LocationRemoteEntity(),
    @SerialName("tp") val listingTypeCode: String = "",
    val status: String = "",
    @SerialName("nbr") val numberOfRoom: String = "0",
    @SerialName("laum") val airUnit: String = "",
    @Serializable(with = PhotoRemoteEntityListSerializer::class) val photos: List<PhotosRemoteEntity> = listOf(),
    @Serializable(with = LocalDateRemoteEntitySerializer::class) val nextOpenHouse: LocalDate? = null,
    @SerialName("shr_url") val shareUrl: String = "",
    @SerialName("print_url") val printUrl: String = "",
    @Serializable(with = VirtualTourUrlRemoteEntityListSerializer::class)
    @SerialName("vtours") val virtualTourUrls: List<VirtualTourRemoteEntity> = listOf(),
    @Serializable(with = BooleanRemoteEntitySerializer::class)
    @SerialName("fl") val isDetailAvailable: Boolean = false
) {
    // A non-array element is wrapped before list decoding: {"k":1} becomes [{"k":1}] and decodes
    // to one item, while an array passes through unchanged. Only decoding is transformed, so
    // encoding writes a plain array.
    private object InfoBarRemoteEntityListSerializer :
        JsonTransformingSerializer<List<InfoBarRemoteEntity>>(ListSerializer(InfoBarRemoteEntity.serializer())) {
        override fun transformDeserialize(element: JsonElement): JsonElement {
            return if (element !is JsonArray) {
                // This return leaves the method directly with the wrapped element. A JSON null is
                // wrapped the same way, as [null].
                return JsonArray(listOf(element))
            } else {
                element
            }
        }
    }

    // Works like the info bar serializer for photos, so a single photo object yields a one-element
    // list.
    private object PhotoRemoteEntityListSerializer :
        JsonTransformingSerializer<List<PhotosRemoteEntity>>(ListSerializer(PhotosRemoteEntity.serializer())) {
        override fun transformDeserialize(element: JsonElement): JsonElement {
            return if (element !is JsonArray) {
                return JsonArray(listOf(element))
            } else {
                element
            }
        }
    }

    // Works the same way for virtual tours: a single tour object becomes a one-element list.
    private object VirtualTourUrlRemoteEntityListSerializer :
        JsonTransformingSerializer<List<VirtualTourRemoteEntity>>(ListSerializer(VirtualTourRemoteEntity.serializer())) {
        override fun transformDeserialize(element: JsonElement): JsonElement {
            return if (element !is JsonArray) {
                return JsonArray(listOf(element))
            } else {
                element
            }
        }
    }
}
