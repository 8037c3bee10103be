/*
 * Clears the locally stored agent user info, feature permissions and team info, then sets the same
 * five board-related analytics and crash logger properties that initialization sends to empty
 * strings.
 */
package com.quanelor.interactor.user.impl

import com.quanelor.data.user.UserProperty
import com.quanelor.datasource.local.user.AgentUserInfoLocalDataSource
import com.quanelor.datasource.local.user.TeamInfoLocalDataSource
import com.quanelor.datasource.local.user.UserFeaturePermissionLocalDataSource
import com.quanelor.interactor.user.ClearAgentUserInfoInteractor
import com.quanelor.interactor.user.UpdateUserPropertiesInteractor

internal class ClearAgentUserInfoInteractorImpl(
    private val agentUserInfoLocalDataSource: AgentUserInfoLocalDataSource,
    private val updateUserPropertiesInteractor: UpdateUserPropertiesInteractor,
    private val userFeaturePermissionLocalDataSource: UserFeaturePermissionLocalDataSource,
    private val teamInfoLocalDataSource: TeamInfoLocalDataSource
) :
    ClearAgentUserInfoInteractor {
    override fun execute() {
        agentUserInfoLocalDataSource.clear()
        userFeaturePermissionLocalDataSource.clear()
        teamInfoLocalDataSource.clear()
        // The properties are reset only after all three local stores are cleared, and
        // UpdateUserPropertiesInteractor also builds a user id on each call, so that id is
        // computed after the stored data is gone.
        updateUserProperties()
    }

    /**
     * Each property is sent with an empty string value rather than left out, so every receiver
     * gets an explicit blank for it.
     */
    private fun updateUserProperties() {
        updateUserPropertiesInteractor.execute(
            UserProperty.Analytics.BoardId(""),
            UserProperty.Analytics.ChildBoardId(""),
            UserProperty.Analytics.BoardGroupId(""),
            UserProperty.Analytics.AssociationName(""),
            UserProperty.CrashLogger.BoardId(""),
        )
    }
}
