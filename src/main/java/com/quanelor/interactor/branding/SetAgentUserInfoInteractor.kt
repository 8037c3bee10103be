/*
 * Declares a suspending call that takes an AgentUserInfo and returns nothing.
 */
package com.quanelor.interactor.branding

import com.quanelor.data.user.AgentUserInfo

interface SetAgentUserInfoInteractor {

    suspend fun execute(agentUserInfo: AgentUserInfo)
}
