/*
 * Immutable UI state that pairs a greeting with agent user info, both defaulted.
 */
package com.quanelor.presentation.ui.user

import com.quanelor.data.user.AgentUserInfo

data class UserInfoState constructor(
    val welcomeString: String = "",
    val userInfo: AgentUserInfo = AgentUserInfo()
)
