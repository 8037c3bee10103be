package com.quanelor.datasource.remote.board.response.data

import kotlinx.serialization.Serializable

@Serializable
internal data class SupportRemoteEntity(
    val email: String = "",
    val phone: String = "",
)
