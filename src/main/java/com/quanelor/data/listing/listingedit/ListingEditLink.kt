/*
 * Holds an external id with desktop and mobile URLs, each defaulting to empty.
 */
package com.quanelor.data.listing.listingedit

data class ListingEditLink(
    val externalId: String = "",
    val desktopUrl: String = "",
    val mobileUrl: String = ""
)
