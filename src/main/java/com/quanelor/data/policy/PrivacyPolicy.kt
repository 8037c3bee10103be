/*
 * Serializable label-and-link pair; absent fields decode as empty strings.
 */
package com.quanelor.data.policy

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyPolicy(
    val label: String = "",
    val url: String = "",
)
