/*
 * Serializable version number and url, defaulting to zero and empty when absent.
 */
package com.quanelor.datasource.remote.board.response.data

import kotlinx.serialization.Serializable

@Serializable
data class SplashRemoteEntity(
    val version: Float = 0f,
    val url: String = ""
)
