/*
 * Models a remote branding-presets reply for kotlinx.serialization, unwrapping the
 * "getBrandingConfigResponse" object into body and exposing its status through BaseResponse.
 */
package com.quanelor.datasource.remote.branding.config.getbrandingpresets

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.branding.config.data.BrandingPresetRemoteEntity
import com.quanelor.datasource.remote.branding.config.data.serializer.BrandingPresetRemoteEntityListSerializer
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetBrandingPresetsResponse(
    @SerialName(value = "getBrandingConfigResponse") val body: Body
) : BaseResponse {

    /**
     * An absent "status" falls back to a default entity and an absent "config" to an empty list;
     * "config" is decoded by the custom list serializer.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        @SerialName(value = "config")
        @Serializable(with = BrandingPresetRemoteEntityListSerializer::class)
        val presets: List<BrandingPresetRemoteEntity> = emptyList()
    )

    /**
     * Forwards the nested status so BaseResponse callers need not unwrap body.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status
}
