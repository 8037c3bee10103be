/*
 * Gson model for the edit-link reply. The top-level object nests a body under its own key. The
 * body holds the listing edit link with its external id and its desktop and mobile URLs, and every
 * field has a default value.
 */
package com.quanelor.remotedatasource.listing.listingedit.service

import com.google.gson.annotations.SerializedName

class GetListingEditLinkResponse(
    @SerializedName(KEY_BODY)
    val body: Body = Body()
) {
    data class Body(
        @SerializedName(KEY_LISTING_EDIT_LINK)
        val listingEditLink: ListingEditLink = ListingEditLink()
    ) {
        data class ListingEditLink(
            @SerializedName(KEY_EXTERNAL_ID)
            val externalId: String = "",
            @SerializedName(KEY_DESKTOP_URL)
            val desktopUrl: String = "",
            @SerializedName(KEY_MOBILE_URL)
            val mobileUrl: String = ""
        )
    }

    /**
     * The wire names are kept in constants so that each annotation uses one fixed JSON key.
     */
    companion object {
        private const val KEY_BODY = "getListingEditLinkResponse"
        private const val KEY_LISTING_EDIT_LINK = "listingEditLink"
        private const val KEY_EXTERNAL_ID = "externalId"
        private const val KEY_DESKTOP_URL = "desktopUrl"
        private const val KEY_MOBILE_URL = "mobileUrl"
    }
}
