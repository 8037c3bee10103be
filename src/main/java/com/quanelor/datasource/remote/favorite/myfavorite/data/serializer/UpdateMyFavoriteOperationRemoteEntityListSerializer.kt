/*
 * Wraps the list serializer for single favorite operations so that, on encoding, a JSON array is
 * passed through removeSealedClassType before output.
 */
package com.quanelor.datasource.remote.favorite.myfavorite.data.serializer

import com.quanelor.datasource.common.extensionfunction.removeSealedClassType
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationRemoteEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

object UpdateMyFavoriteOperationRemoteEntityListSerializer : JsonTransformingSerializer<List<UpdateMyFavoriteOperationRemoteEntity>>(
    ListSerializer(UpdateMyFavoriteOperationRemoteEntity.serializer())
) {
    override fun transformSerialize(element: JsonElement): JsonElement {
        // Non-array elements are returned unchanged, and decoding is not overridden, so input is
        // read as is.
        return if (element is JsonArray) element.removeSealedClassType() else element
    }
}
