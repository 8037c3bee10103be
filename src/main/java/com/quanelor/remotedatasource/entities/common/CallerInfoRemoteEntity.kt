/*
 * Describes the calling app in requests, with Gson taking JSON field names from the SerializedName
 * annotations. The private base constructor limits instances to the two nested variants.
 */
package com.quanelor.remotedatasource.entities.common

import com.google.gson.annotations.SerializedName

sealed class CallerInfoRemoteEntity  private constructor (
    @SerializedName("token") val token: String? = null,
    @SerializedName("appId") val appId: String = "",
    @SerializedName("version") val version: String = "",
    @SerializedName("proto") val proto: String = "",
    @SerializedName("os") val os: String = "",
    @SerializedName("hardware") val hardware: String = ""
) {
    /**
     * The token is optional here and is passed through unchanged.
     */
    class ConsumerCallerInfo (
        token: String? = null,
        appId: String,
        version: String,
        proto: String,
        os: String,
        hardware: String
    ) : CallerInfoRemoteEntity(token, appId, version, proto, os, hardware)

    /**
     * Sends a constant token instead of one supplied by the caller.
     */
    class AgentCallerInfo (
        appId: String,
        version: String,
        proto: String,
        os: String,
        hardware: String
    ) : CallerInfoRemoteEntity("1234", appId, version, proto, os, hardware)
}
