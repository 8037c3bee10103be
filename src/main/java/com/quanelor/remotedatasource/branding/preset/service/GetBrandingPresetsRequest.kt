/*
 * Gson request body that sends an empty-content object under "getBrandingConfig".
 */
package com.quanelor.remotedatasource.branding.preset.service

import com.google.gson.annotations.SerializedName

data class GetBrandingPresetsRequest(
    @SerializedName("getBrandingConfig") val request: EmptyBody = EmptyBody()
) {
    data class EmptyBody(val content: String = "")
}
