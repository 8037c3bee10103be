/*
 * Serializable pair of banner file name and url, both defaulting to empty values.
 */
package com.quanelor.data.branding

import com.quanelor.data.common.Url
import kotlinx.serialization.Serializable

@Serializable
data class BrandingBanner(
    val fileName: String = "",
    val url: Url = Url()
)
