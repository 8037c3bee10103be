/*
 * Decodes the JSON wrapped under the key "getListingEditLinkResponse" into a nested body, and
 * exposes that body's status through BaseResponse.
 */
package com.quanelor.datasource.remote.listing.listingedit.getmatrixeditlink

import com.quanelor.datasource.remote.BaseResponse
import com.quanelor.datasource.remote.common.service.response.data.ResponseStatusRemoteEntity
import com.quanelor.datasource.remote.listing.listingedit.data.ListingEditLinkRemoteEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetMatrixEditLinkResponse(
    @SerialName("getListingEditLinkResponse")
    val body: Body
) : BaseResponse {
    /**
     * Delegates to the nested body, so code holding a BaseResponse reads the status without
     * knowing the wrapper key.
     */
    override val status: ResponseStatusRemoteEntity
        get() = body.status

    /**
     * The defaults let decoding succeed when the payload omits status or listingEditLink, yielding
     * default-constructed entities instead of failing.
     */
    @Serializable
    data class Body(
        val status: ResponseStatusRemoteEntity = ResponseStatusRemoteEntity(),
        val listingEditLink: ListingEditLinkRemoteEntity = ListingEditLinkRemoteEntity()
    )
}
