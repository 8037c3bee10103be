/*
 * Stores the team listings flag by passing it to the local data source's update; the reading
 * implementation gets it back through that source's get.
 */
package com.quanelor.interactor_old.agent.impl

import com.quanelor.interactor_old.agent.SetTeamListingsEnabledInteractor
import com.quanelor.interactor_old.datasource.local.agent.IsTeamListingsEnabledLocalDataSource

internal class SetTeamListingsEnabledInteractorImpl internal constructor(
    private val isTeamListingsEnabledLocalDataSource: IsTeamListingsEnabledLocalDataSource,
) : SetTeamListingsEnabledInteractor {
    override fun execute(enabled: Boolean) {
        isTeamListingsEnabledLocalDataSource.update(enabled)
    }
}
