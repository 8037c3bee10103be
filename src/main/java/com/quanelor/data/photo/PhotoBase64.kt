/*
 * Serializable wrapper around one data string, which defaults to empty when absent.
 */
package com.quanelor.data.photo

import kotlinx.serialization.Serializable

@Serializable
data class PhotoBase64(
    val data: String = ""
)
