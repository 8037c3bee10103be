/*
 * Gson response model holding the returned pictures as a "pictures" list inside a
 * "setPicturesResponse" object.
 */
package com.quanelor.remotedatasource.branding.settings.config.service.setpictures

import com.google.gson.annotations.SerializedName
import com.quanelor.remotedatasource.branding.settings.config.service.PictureRemoteEntity

data class SetPicturesResponse(
    @SerializedName("setPicturesResponse") val body: Body
) {
    data class Body(
        @SerializedName("pictures") val pictures: List<PictureRemoteEntity>
    )
}
