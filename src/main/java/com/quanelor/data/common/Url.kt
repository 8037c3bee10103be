/*
 * Serializable link with a description, plus blank and scheme checks and a slash-free file name.
 */
package com.quanelor.data.common

import kotlinx.serialization.Serializable

@Serializable
data class Url(
    val value: String = "",
    val description: String = ""
) {
    val isBlank get() = value.isBlank()
    val isNotBlank get() = !value.isBlank()

    fun isAbsoluteUrl(): Boolean {
        // The match ignores case and may occur anywhere, so an embedded scheme also counts.
        return value.contains("http://", true) || value.contains("https://", true)
    }

    fun getFileName(): String {
        return value.replace("/", "")
    }
}
