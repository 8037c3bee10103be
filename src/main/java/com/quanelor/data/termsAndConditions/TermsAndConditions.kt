/*
 * Serializable terms text with a version, defaulting to empty content and version 0.0.
 */
package com.quanelor.data.termsAndConditions

import com.quanelor.data.application.version.Version
import kotlinx.serialization.Serializable

@Serializable
data class TermsAndConditions(
    val content: String = "",
    val version: Version = Version.parse("0.0")
) {
    fun isEmpty(): Boolean {
        // Either zero-length content or version 0.0 counts as empty, so defaults do.
        return content.isEmpty() || version == Version.parse("0.0")
    }
}
