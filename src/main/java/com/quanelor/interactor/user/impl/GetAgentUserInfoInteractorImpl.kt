/*
 * Returns the locally stored agent user info, or a default-constructed AgentUserInfo when nothing
 * is stored, so callers never receive null.
 */
package com.quanelor.interactor.user.impl

import com.quanelor.data.user.AgentUserInfo
import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSource
import com.quanelor.interactor.user.GetAgentUserInfoInteractor

internal class GetAgentUserInfoInteractorImpl(
    private val agentUserInfoLocalDataSource: AgentUserInfoLocalDataSource
) :
    GetAgentUserInfoInteractor {
    override fun execute() = agentUserInfoLocalDataSource.get() ?: emptyAgentUserInfo()

    private fun emptyAgentUserInfo() = AgentUserInfo()
}
