/*
 * Groups an agent's user details, team details and feature permissions into one serializable
 * value.
 */
package com.quanelor.data.user

import com.quanelor.data.user.permission.UserFeaturePermissions
import kotlinx.serialization.Serializable

@Serializable
data class AgentUserInfoContainer(
    val userInfo: AgentUserInfo,
    val teamInfo: TeamInfo,
    val permissions: UserFeaturePermissions
)
