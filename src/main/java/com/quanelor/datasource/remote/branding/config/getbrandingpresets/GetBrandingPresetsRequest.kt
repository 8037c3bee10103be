/*
 * Builds a request whose Body, a BaseRequestBody subclass that declares no fields of its own, is
 * serialized under the key getBrandingConfig. encodeToString writes the whole request to JSON with
 * the default Json settings.
 */
package com.quanelor.datasource.remote.branding.config.getbrandingpresets

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
internal class GetBrandingPresetsRequest(@SerialName("getBrandingConfig") val body: Body = Body()) : BaseRequest {

    @Serializable
    internal class Body : BaseRequestBody()

    override val requestBody: Body get() = body

    override fun encodeToString(): String = Json.encodeToString<GetBrandingPresetsRequest>(this)
}
