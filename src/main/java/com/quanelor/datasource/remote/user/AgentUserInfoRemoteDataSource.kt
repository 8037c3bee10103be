/*
 * Declares a suspending fetch of the agent user info container as a Response.
 */
package com.quanelor.datasource.remote.user

import com.quanelor.data.common.Response
import com.quanelor.data.user.AgentUserInfoContainer

interface AgentUserInfoRemoteDataSource {
    suspend fun get(): Response<AgentUserInfoContainer>
}
