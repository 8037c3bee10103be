/*
 * Builds the request body sent to the service. createRequest reads the body under requestKey,
 * builds caller, device and customer elements from the three factories, and returns the root with
 * that body replaced by the headers followed by the original fields. Input that is not an object,
 * or that has no object under requestKey, is treated as empty, so the result still carries the
 * three headers.
 */
package com.quanelor.datasource.remote.common.service.request.factory

import com.quanelor.datasource.remote.common.service.request.data.DeviceInfoRemoteEntity
import com.quanelor.datasource.remote.common.service.request.data.serializer.CallerInfoRemoteEntitySerializer
import com.quanelor.datasource.remote.common.service.request.data.serializer.CustomerInfoRemoteEntitySerializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Adds the caller, device and customer blocks to a request built as JSON by the legacy stack:
 * `{"<requestKey>": {...}}` becomes `{"<requestKey>": {"caller": ..., "device": ..., "customer": ..., ...}}`.
 */
class RequestFactory(
    private val callerInfoFactory: CallerInfoFactory,
    private val customerInfoFactory: CustomerInfoFactory,
    private val deviceInfoFactory: DeviceInfoFactory
) {

    fun createRequest(requestKey: String, request: JsonElement): JsonElement {
        val root = request as? JsonObject ?: JsonObject(emptyMap())
        val body = root[requestKey] as? JsonObject ?: JsonObject(emptyMap())

        // linkedMapOf keeps the order caller, device, customer; in headers + body, a body field of
        // the same name, such as its own caller, overrides the generated one while keeping that
        // first position.
        val headers = linkedMapOf(
            "caller" to json.encodeToJsonElement(CallerInfoRemoteEntitySerializer, callerInfoFactory.create(requestKey)),
            "device" to json.encodeToJsonElement(DeviceInfoRemoteEntity.serializer(), deviceInfoFactory.create()),
            "customer" to json.encodeToJsonElement(CustomerInfoRemoteEntitySerializer, customerInfoFactory.create(requestKey))
        )

        // Adding the pair to root replaces only the requestKey entry and keeps every other
        // top-level field.
        return JsonObject(root + (requestKey to JsonObject(headers + body)))
    }

    private companion object {
        /**
         * Header elements get their default values written and their null properties left out.
         */
        @OptIn(ExperimentalSerializationApi::class)
        val json = Json {
            encodeDefaults = true
            explicitNulls = false
        }
    }
}
