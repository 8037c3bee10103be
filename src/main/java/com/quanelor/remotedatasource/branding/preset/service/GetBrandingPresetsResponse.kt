/*
 * Gson model of the preset response: a "getBrandingConfigResponse" object holding a "config" list
 * of presets, each with an id, a description, a banner URL and a flat color map.
 */
package com.quanelor.remotedatasource.branding.preset.service

import com.google.gson.annotations.SerializedName

data class GetBrandingPresetsResponse(
    @SerializedName("getBrandingConfigResponse") val body: Body,
) {
    data class Body(
        @SerializedName("config") val presets: List<BrandingPresetRemoteEntity>,
    )

    data class BrandingPresetRemoteEntity(
        @SerializedName("preset") val presetId: String,
        @SerializedName("desc") val presetName: String,
        @SerializedName("url") val bannerUrl: String,
        @SerializedName("colors") val colors: Map<String, String>,
    )
}
