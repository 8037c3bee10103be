/*
 * Loads the agent's user info from the remote source, after first clearing the local user-info
 * store. On success, it splits the returned container across three local stores: user info, team
 * info, and permissions tagged with the USER_INFO source. Only the userInfo part is returned to
 * the caller. A failure returns a Failure carrying the remote throwable.
 */
package com.quanelor.repository.user

import com.quanelor.data.common.Response
import com.quanelor.data.user.AgentUserInfo
import com.quanelor.data.user.AgentUserInfoContainer
import com.quanelor.data.user.permission.UserFeaturePermissionSource
import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSource
import com.quanelor.datasource.local.user.TeamInfoLocalDataSource
import com.quanelor.datasource.local.user.UserFeaturePermissionLocalDataSource
import com.quanelor.datasource.remote.user.AgentUserInfoRemoteDataSource
import com.quanelor.repository.AgentUserInfoRepository

class AgentUserInfoRepositoryImpl(
    private val agentUserInfoLocalDataSource: AgentUserInfoLocalDataSource,
    private val teamInfoLocalDataSource: TeamInfoLocalDataSource,
    private val agentUserInfoRemoteDataSource: AgentUserInfoRemoteDataSource,
    private val userFeaturePermissionLocalDataSource: UserFeaturePermissionLocalDataSource
) : AgentUserInfoRepository {
    override suspend fun initialize(): Response<AgentUserInfo> {
        // Clearing happens before the network call, so a failed fetch leaves local user info empty
        // rather than stale. Team info and permissions are not cleared here, so they keep their
        // previous values on failure.
        agentUserInfoLocalDataSource.clear()
        val agentUserInfoResponse = agentUserInfoRemoteDataSource.get()
        return when (agentUserInfoResponse) {
            is Response.Success -> handleSuccessfulResponse(agentUserInfoResponse.value)
            is Response.Failure -> Response.Failure(throwable = agentUserInfoResponse.throwable)
        }
    }

    /**
     * Writes run in this order: user info, team info, then permissions. Their return values are
     * not checked, so Success is returned as soon as all three update calls return.
     */
    private fun handleSuccessfulResponse(agentUserInfoContainer: AgentUserInfoContainer): Response<AgentUserInfo> {
        agentUserInfoLocalDataSource.update(agentUserInfoContainer.userInfo)
        teamInfoLocalDataSource.update(agentUserInfoContainer.teamInfo)
        userFeaturePermissionLocalDataSource.update(
            UserFeaturePermissionSource.USER_INFO,
            agentUserInfoContainer.permissions
        )
        return Response.Success(value = agentUserInfoContainer.userInfo)
    }
}
