/*
 * Serializable wrapper for a single map tile URL string.
 */
package com.quanelor.data.searchresult.map.realist

import kotlinx.serialization.Serializable

@Serializable
data class UrlMapTile(
    val url: String,
)
