/*
 * Serializable id and desc pair; missing fields decode as 0 and an empty string.
 */
package com.quanelor.datasource.remote.userinfo.data

import kotlinx.serialization.Serializable

@Serializable
data class FollowUpTypeRemoteEntity(
    val id: Int = 0,
    val desc: String = "",
)
