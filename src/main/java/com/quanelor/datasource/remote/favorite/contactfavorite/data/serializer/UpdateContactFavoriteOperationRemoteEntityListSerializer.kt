/*
 * Serializes a list of single favorite operations with the generated element serializer. It then
 * applies removeSealedClassType to the resulting JSON array before that array is written out.
 */
package com.quanelor.datasource.remote.favorite.contactfavorite.data.serializer

import com.quanelor.datasource.common.extensionfunction.removeSealedClassType
import com.quanelor.datasource.remote.favorite.contactfavorite.data.UpdateContactFavoriteOperationRemoteEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

internal object UpdateContactFavoriteOperationRemoteEntityListSerializer :
    JsonTransformingSerializer<List<UpdateContactFavoriteOperationRemoteEntity>>(
        ListSerializer(UpdateContactFavoriteOperationRemoteEntity.serializer())
    ) {
    /**
     * Only an array is transformed, and any other element passes through unchanged. Decoding is
     * not overridden, so it uses the untransformed list serializer.
     */
    override fun transformSerialize(element: JsonElement): JsonElement =
        if (element is JsonArray) {
            element.removeSealedClassType()
        } else element
}
