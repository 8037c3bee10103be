/*
 * Wraps the list serializer for favorite operation groups so that each encoded JSON array is run
 * through removeSealedClassType before it is written.
 */
package com.quanelor.datasource.remote.favorite.myfavorite.data.serializer

import com.quanelor.datasource.common.extensionfunction.removeSealedClassType
import com.quanelor.datasource.remote.favorite.myfavorite.data.UpdateMyFavoriteOperationsRemoteEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonTransformingSerializer

object UpdateMyFavoriteOperationsRemoteEntityListSerializer : JsonTransformingSerializer<List<UpdateMyFavoriteOperationsRemoteEntity>>(
    ListSerializer(UpdateMyFavoriteOperationsRemoteEntity.serializer())
) {
    override fun transformSerialize(element: JsonElement): JsonElement {
        // Anything that is not an array passes through untouched; only encoding is transformed,
        // and decoding keeps the default path.
        return if (element is JsonArray) element.removeSealedClassType() else element
    }
}
