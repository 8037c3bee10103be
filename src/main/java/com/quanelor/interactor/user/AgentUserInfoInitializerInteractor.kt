/*
 * Declares a suspending operation returning AgentUserInfo wrapped in a Response.
 */
package com.quanelor.interactor.user

import com.quanelor.data.common.Response
import com.quanelor.data.user.AgentUserInfo

interface AgentUserInfoInitializerInteractor {
    suspend fun execute(): Response<AgentUserInfo>
}
