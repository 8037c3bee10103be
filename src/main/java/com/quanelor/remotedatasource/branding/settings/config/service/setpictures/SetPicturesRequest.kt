/*
 * Gson request model that sends a list of pictures as a "pictures" array inside a "setPictures"
 * object.
 */
package com.quanelor.remotedatasource.branding.settings.config.service.setpictures

import com.google.gson.annotations.SerializedName
import com.quanelor.remotedatasource.branding.settings.config.service.PictureRemoteEntity

data class SetPicturesRequest(
    @SerializedName("setPictures") val request: Body
) {
    data class Body(
        @SerializedName("pictures") val pictures: List<PictureRemoteEntity>
    )
}
