/*
 * Copies the external id and the desktop and mobile URLs of a remote listing-edit link entity,
 * field by field, into the ListingEditLink data model.
 */
package com.quanelor.datasource.remote.listing.listingedit.mapper

import com.quanelor.data.listing.listingedit.ListingEditLink
import com.quanelor.datasource.remote.listing.listingedit.data.ListingEditLinkRemoteEntity

class ListingEditLinkRemoteEntityMapper {

    fun toListingEditLink(listingEdit: ListingEditLinkRemoteEntity): ListingEditLink =
        ListingEditLink(
            externalId = listingEdit.externalId,
            desktopUrl = listingEdit.desktopUrl,
            mobileUrl = listingEdit.mobileUrl
        )
}
