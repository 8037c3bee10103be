/*
 * Loads agent user info through the repository's initialize call and, when it succeeds, sends the
 * board ids, board group id and association code to analytics and crash logging as user
 * properties. The repository's response is returned as it came, success or failure.
 */
package com.quanelor.interactor.user.impl

import com.quanelor.data.common.Response
import com.quanelor.data.user.AgentUserInfo
import com.quanelor.data.user.UserProperty
import com.quanelor.interactor.user.AgentUserInfoInitializerInteractor
import com.quanelor.interactor.user.UpdateUserPropertiesInteractor
import com.quanelor.repository.AgentUserInfoRepository

internal class AgentUserInfoInitializerInteractorImpl(
    private val repository: AgentUserInfoRepository,
    private val updateUserPropertiesInteractor: UpdateUserPropertiesInteractor
) :
    AgentUserInfoInitializerInteractor {
    override suspend fun execute(): Response<AgentUserInfo> = repository.initialize().also { response ->
        updateUserProperties(response)
    }

    private fun updateUserProperties(response: Response<AgentUserInfo>) {
        // A failed response sends nothing, so the earlier board properties stay in place;
        // parentBoardId is sent as both the analytics and crash logger board id.
        if (response is Response.Success) {
            with(response.value) {
                updateUserPropertiesInteractor.execute(
                    UserProperty.Analytics.BoardId(parentBoardId),
                    UserProperty.Analytics.ChildBoardId(childBoardId),
                    UserProperty.Analytics.AssociationName(agentAssociationCode),
                    UserProperty.Analytics.BoardGroupId(boardGroupId),
                    UserProperty.CrashLogger.BoardId(parentBoardId),
                )
            }
        }
    }
}
