/*
 * Serializable holder for a single token string, with a default for decoding.
 */
package com.quanelor.data.common

import kotlinx.serialization.Serializable

@Serializable
data class Token(val token: String = "")
