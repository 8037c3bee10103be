/*
 * Serializable photo pairing a Url with a text description.
 */
package com.quanelor.data.listing

import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

/**
 * Defaults let decoded input omit either field.
 */
@Serializable
data class Photo(
    val url: Url = Url(),
    val description: String = ""
)
