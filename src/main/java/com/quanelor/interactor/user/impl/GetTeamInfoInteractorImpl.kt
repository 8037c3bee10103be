/*
 * Returns team info directly from its local data source; unlike the other interactors here, its
 * method is named get rather than execute.
 */
package com.quanelor.interactor.user.impl

import com.quanelor.data.user.TeamInfo
import com.quanelor.datasource.local.user.TeamInfoLocalDataSource
import com.quanelor.interactor.user.GetTeamInfoInteractor

internal class GetTeamInfoInteractorImpl(private val teamInfoLocalDataSource: TeamInfoLocalDataSource) :
    GetTeamInfoInteractor {
    override fun get(): TeamInfo = teamInfoLocalDataSource.get()
}
