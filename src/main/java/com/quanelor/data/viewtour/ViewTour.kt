/*
 * Serializable view tour entry with a title, description and image path, all defaulting to empty
 * strings.
 */
package com.quanelor.data.viewtour

import kotlinx.serialization.Serializable

@Serializable
data class ViewTour(
    val title: String = "",
    val description: String = "",
    val imagePath: String = ""
)
