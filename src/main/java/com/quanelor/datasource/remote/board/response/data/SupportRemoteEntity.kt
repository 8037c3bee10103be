/*
 * Serializable support contact details; both fields default to empty when missing.
 */
package com.quanelor.datasource.remote.board.response.data

import kotlinx.serialization.Serializable

@Serializable
data class SupportRemoteEntity(
    val email: String = "",
    val phone: String = "",
)
