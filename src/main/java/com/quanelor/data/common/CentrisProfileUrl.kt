/*
 * Serializable pair of a profile Url and an accompanying payload string.
 */
package com.quanelor.data.common

import kotlinx.serialization.Serializable

@Serializable
data class CentrisProfileUrl(
    val url: Url = Url(""),
    val payload: String = "",
)
