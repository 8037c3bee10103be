/*
 * Reads the team listings flag synchronously from the local data source; the setter implementation
 * writes the flag through that same data source type via update.
 */
package com.quanelor.interactor_old.agent.impl

import com.quanelor.interactor_old.agent.IsTeamListingsEnabledInteractor
import com.quanelor.interactor_old.datasource.local.agent.IsTeamListingsEnabledLocalDataSource

internal class IsTeamListingsEnabledInteractorImpl internal constructor(
    private val isTeamListingsEnabledLocalDataSource: IsTeamListingsEnabledLocalDataSource,
) : IsTeamListingsEnabledInteractor {
    override fun execute(): Boolean {
        return isTeamListingsEnabledLocalDataSource.get()
    }
}
