/*
 * Serializable Facebook settings; both URLs default to empty strings when absent from the input.
 */
package com.quanelor.data.application.config

import kotlinx.serialization.Serializable

@Serializable
data class FacebookConfig(
    val URL: String = "",
    val webPageURL: String = "",
)
