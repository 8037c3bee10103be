/*
 * Wraps the generated CallerInfoRemoteEntity serializer so its JSON output is rewritten before
 * being written out. Decoding is left unchanged, because only transformSerialize is overridden and
 * the library's default transformDeserialize returns its input as is.
 */
package com.quanelor.datasource.remote.common.service.request.data.serializer

import com.quanelor.datasource.common.extensionfunction.removeSealedClassType
import com.quanelor.datasource.remote.common.service.request.data.CallerInfoRemoteEntity
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

internal object CallerInfoRemoteEntitySerializer :
    JsonTransformingSerializer<CallerInfoRemoteEntity>(
        tSerializer = CallerInfoRemoteEntity.serializer()
    ) {
    /**
     * Only object output goes through removeSealedClassType; arrays, primitives and JsonNull are
     * returned untouched.
     */
    override fun transformSerialize(element: JsonElement) = when(element) {
        // Remove the sealed class type from the serialized object
        is JsonObject -> element.removeSealedClassType()
        else -> element
    }
}
