/*
 * Saves agent user info locally and then reflects its board and association identifiers in user
 * properties. Analytics and the crash logger can then tag events with the agent's boards.
 */
package com.quanelor.interactor.branding.impl

import com.quanelor.data.user.AgentUserInfo
import com.quanelor.data.user.UserProperty
import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSource
import com.quanelor.interactor.branding.SetAgentUserInfoInteractor
import com.quanelor.interactor.user.UpdateUserPropertiesInteractor

class SetAgentUserInfoInteractorImpl(
    private val agentUserInfoLocalDataSource: AgentUserInfoLocalDataSource,
    private val updateUserPropertiesInteractor: UpdateUserPropertiesInteractor
) : SetAgentUserInfoInteractor {

    override suspend fun execute(agentUserInfo: AgentUserInfo) {
        // The local store is written before the properties are pushed, so anything reading the
        // local data source during that update already sees the new info.
        agentUserInfoLocalDataSource.update(agentUserInfo)
        updateUserProperties(agentUserInfo)
    }

    private fun updateUserProperties(agentUserInfo: AgentUserInfo) {
        // All five properties go in one call. parentBoardId is sent twice, once as the analytics
        // board id and once as the crash logger board id.
        updateUserPropertiesInteractor.execute(
            UserProperty.Analytics.BoardId(agentUserInfo.parentBoardId),
            UserProperty.Analytics.ChildBoardId(agentUserInfo.childBoardId),
            UserProperty.Analytics.AssociationName(agentUserInfo.agentAssociationCode),
            UserProperty.Analytics.BoardGroupId(agentUserInfo.boardGroupId),
            UserProperty.CrashLogger.BoardId(agentUserInfo.parentBoardId)
        )
    }
}
