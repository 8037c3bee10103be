/*
 * Response model in which the picture list sits under getPicturesResponse and then pictures;
 * neither level has a default, so both must be supplied.
 */
package com.quanelor.remotedatasource.branding.settings.config.service.getpictures

import com.google.gson.annotations.SerializedName
import com.quanelor.remotedatasource.branding.settings.config.service.PictureRemoteEntity

data class GetPicturesResponse(
    @SerializedName("getPicturesResponse")
    val body: Body,
) {
    data class Body(
        @SerializedName("pictures")
        val pictures: List<PictureRemoteEntity>,
    )
}
