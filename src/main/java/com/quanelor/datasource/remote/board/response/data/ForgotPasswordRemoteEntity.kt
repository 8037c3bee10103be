/*
 * Serializable link data: a url and a label, each empty when absent.
 */
package com.quanelor.datasource.remote.board.response.data

import kotlinx.serialization.Serializable

@Serializable
data class ForgotPasswordRemoteEntity(
    val url: String = "",
    val label: String = ""
)
