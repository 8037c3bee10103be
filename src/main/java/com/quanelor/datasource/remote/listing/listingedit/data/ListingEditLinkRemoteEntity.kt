/*
 * Serializable holder for a listing's external id and its desktop and mobile URLs.
 */
package com.quanelor.datasource.remote.listing.listingedit.data

import kotlinx.serialization.Serializable

/**
 * Every field defaults to an empty string, so keys missing from the input still decode.
 */
@Serializable
data class ListingEditLinkRemoteEntity(
    val externalId: String = "",
    val desktopUrl: String = "",
    val mobileUrl: String = "",
)
