/*
 * Maps one serialized photo from seq, url and desc keys: a missing seq becomes the string "-1",
 * the others empty strings.
 */
package com.quanelor.datasource.remote.listing.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PhotosRemoteEntity(
    @SerialName("seq") val id: String = "-1",
    @SerialName("url") val url: String = "",
    @SerialName("desc") val description: String = "",
)
