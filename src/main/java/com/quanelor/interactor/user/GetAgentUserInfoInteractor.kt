package com.quanelor.interactor.user

import com.quanelor.data.user.AgentUserInfo

/**
 * May return null when no agent user info is available.
 */
interface GetAgentUserInfoInteractor {
    fun execute(): AgentUserInfo?
}
