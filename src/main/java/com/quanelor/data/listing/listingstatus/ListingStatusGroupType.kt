/*
 * Serializable enum of listing status group kinds; kotlinx serialization encodes each constant by
 * its name.
 */
package com.quanelor.data.listing.listingstatus

import kotlinx.serialization.Serializable

@Serializable
enum class ListingStatusGroupType {
    ACTIVE,
    UNDER_CONTRACT,
    PENDING,
    SOLD,
    EXPIRED,
    COMING_SOON,
    OTHER
}
