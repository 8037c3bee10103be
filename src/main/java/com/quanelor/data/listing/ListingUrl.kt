/*
 * Holds a listing's share, print and virtual-tour links; every field has a default when absent.
 */
package com.quanelor.data.listing

import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

@Serializable
data class ListingUrl(
    val shareUrl: Url = Url(),
    val printUrl: Url = Url(),
    val virtualTourUrls: List<Url> = emptyList()
)
