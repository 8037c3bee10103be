package com.quanelor.datasource.remote.common.service.request.data

import kotlinx.serialization.Serializable

/**
 * Caller info. Maybe belong to a client or agent.
 */
@Serializable
sealed class CallerInfoRemoteEntity {

    /**
     * Caller information for the agent.
     */
    @Serializable
    data class AgentCallerInfo(
        val token: String = "",
        val appId: String = "",
        val version: String = "",
        val proto: String = "",
        val os: String = "",
        val hardware: String = ""
    ) : CallerInfoRemoteEntity()

    /**
     * Caller information for the client.
     */
    @Serializable
    data class ClientCallerInfo(
        val token: String? = null,
        val appId: String = "",
        val version: String = "",
        val proto: String = "",
        val os: String = "",
        val hardware: String = ""
    ) : CallerInfoRemoteEntity()

}
