/*
 * Builds the JSON request for a listing's edit link, holding the listing id in a nested body that
 * is serialized under the getListingEditLink key.
 */
package com.quanelor.datasource.remote.listing.listingedit.getmatrixeditlink

import com.quanelor.datasource.remote.BaseRequest
import com.quanelor.datasource.remote.common.service.request.BaseRequestBody
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class GetMatrixEditLinkRequest(
    @SerialName("getListingEditLink")
    val body: Body = Body()
): BaseRequest {
    /**
     * Hands BaseRequest callers the same Body instance held in the field.
     */
    override val requestBody: Body get() {
        return body
    }

    override fun encodeToString(): String {
        // Uses the default Json instance, so the output follows its default settings.
        return Json.encodeToString(this)
    }

    companion object;

    @Serializable
    class Body(
        val listingId: String = ""
    ): BaseRequestBody() {
        companion object;
    }
}
