/*
 * Serializable living-area record of three strings, each defaulting to empty when missing.
 */
package com.quanelor.data.listing

import kotlinx.serialization.Serializable

@Serializable
data class LivingArea(
    val area: String = "",
    val number: String = "",
    val unit: String = ""
)
