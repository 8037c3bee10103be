/*
 * Decodes a token reply: SerialName maps the snake_case JSON keys, and expires_in is kept as a
 * String.
 */
package com.quanelor.datasource.remote.createListing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiration: String,
    @SerialName("token_type") val tokenType: String,
)
