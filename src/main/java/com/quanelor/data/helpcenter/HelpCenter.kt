/*
 * Serializable help center entry pairing a label with a URL.
 */
package com.quanelor.data.helpcenter

import kotlinx.serialization.Serializable

/**
 * Defaults make both fields optional when decoding.
 */
@Serializable
data class HelpCenter(
        val label: String = "",
        val url: String = ""
)
