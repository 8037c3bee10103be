/*
 * Serializable holder for one boardId string, which decodes as empty when absent from input.
 */
package com.quanelor.datasource.remote.userinfo.data

import kotlinx.serialization.Serializable

@Serializable
data class AgentBoardInfoRemoteEntity(
    val boardId: String = "",
)
