/*
 * The JSON body is read, the object under its first top-level key gets caller, device and customer
 * members from the three factories, and the result replaces the request body. The request key
 * chooses the caller and customer data; device data does not depend on it. Factory results become
 * Gson trees by serializing and reparsing them.
 */
package com.quanelor.remotedatasource.interceptor

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quanelor.remotedatasource.interceptor.factory.CallerInfoFactory
import com.quanelor.remotedatasource.interceptor.factory.CustomerInfoFactory
import com.quanelor.remotedatasource.interceptor.factory.DeviceInfoFactory
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Adds caller, device and customer info to the body of every request.
 */
internal class BaseRequestInfoInterceptor(
        private val callerInfoFactory: CallerInfoFactory,
        private val deviceInfoFactory: DeviceInfoFactory,
        private val customerInfoFactory: CustomerInfoFactory
) : BaseInterceptor(), Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequest = handleApiBaseRequestInfo(request)

        return chain.proceed(newRequest)

    }

    private fun handleApiBaseRequestInfo(request: Request): Request {

        val builder: Request.Builder = request.newBuilder()
        val oldBody = requestBodyToString(request.body)

        val newBodyString = getNewRequestString(oldBody)
        // The rebuilt request is always sent as POST with this UTF-8 JSON body.
        val newRequestBody: RequestBody = RequestBody.create("application/json;charset=UTF-8".toMediaTypeOrNull(), newBodyString)

        return builder
                .post(newRequestBody)
                .build()
    }

    private fun getNewRequestString(jsonString: String): String {

        // Example: {"getBoards":{"x":1}} becomes
        // {"getBoards":{"x":1,"caller":{...},"device":{...},"customer":{...}}}.
        val mainJsonObject = Gson().fromJson<JsonObject>(jsonString, JsonObject::class.java)
        val requestKey = mainJsonObject.keySet().iterator().next()
        // The value under the key must be a JSON object; add() replaces any caller, device or
        // customer member already present.
        val jsonObject = mainJsonObject.getAsJsonObject(requestKey)

        jsonObject.add("caller", getCallerInfo(requestKey))
        jsonObject.add("device", getDeviceInfo())
        jsonObject.add("customer", getCustomerInfo(requestKey))

        return mainJsonObject.toString()
    }

    private fun getCallerInfo(requestKey: String): JsonObject {
        val sources = callerInfoFactory.getCallerInfo(requestKey)
        // Round-trips through JSON text to turn an arbitrary object into a JsonObject tree.
        return Gson().fromJson<JsonObject>(Gson().toJson(sources), JsonObject::class.java)
    }

    private fun getDeviceInfo(): JsonObject {
        val sources = deviceInfoFactory.getDeviceInfo()
        return Gson().fromJson<JsonObject>(Gson().toJson(sources), JsonObject::class.java)
    }

    private fun getCustomerInfo(requestKey: String): JsonObject {
        val sources = customerInfoFactory.getCustomerInfo(requestKey)
        return Gson().fromJson<JsonObject>(Gson().toJson(sources), JsonObject::class.java)
    }
}
