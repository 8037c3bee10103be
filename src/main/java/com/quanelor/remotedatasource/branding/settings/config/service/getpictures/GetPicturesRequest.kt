/*
 * Request payload that wraps a picture type code under the getPictures key; both levels have
 * defaults, and type defaults to 0.
 */
package com.quanelor.remotedatasource.branding.settings.config.service.getpictures

import com.google.gson.annotations.SerializedName

data class GetPicturesRequest(
    @SerializedName("getPictures")
    val request: Body = Body(),
) {

    data class Body(
        @SerializedName("type")
        val type: Int = 0,
    )
}
