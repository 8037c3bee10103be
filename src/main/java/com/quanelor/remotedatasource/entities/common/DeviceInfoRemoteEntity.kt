/*
 * Holds device identity for requests, with timeStamp serialized as "n" and left mutable.
 */
package com.quanelor.remotedatasource.entities.common

import com.google.gson.annotations.SerializedName

data class DeviceInfoRemoteEntity(
    @SerializedName("model") val model: String = "",
    @SerializedName("udid") val udid: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("n") var timeStamp: String = ""
)
