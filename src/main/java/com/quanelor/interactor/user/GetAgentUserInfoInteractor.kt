/*
 * Declares a synchronous getter returning AgentUserInfo, whose type is not nullable.
 */
package com.quanelor.interactor.user

import com.quanelor.data.user.AgentUserInfo

interface GetAgentUserInfoInteractor {
    fun execute(): AgentUserInfo
}
