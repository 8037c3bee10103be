/*
 * Serializable favorite statuses; UNDEFINED makes a Favorite count as empty.
 */
package com.quanelor.data.listing.favorite

import kotlinx.serialization.Serializable

@Serializable
enum class FavoriteStatusType {
    REJECTED,
    FAVORITE,
    POSSIBILITY,
    SUGGESTED,
    UNDEFINED,
}
