/*
 * Serializable document record holding a Url, a description text and an integer size.
 */
package com.quanelor.data.listing.module

import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

@Serializable
data class Document(
    val url: Url,
    val description: String,
    val size: Int
)
