/*
 * Local storage for a single team-listings flag, with read, update and clear.
 */
package com.quanelor.interactor_old.datasource.local.agent

interface IsTeamListingsEnabledLocalDataSource {

    fun get(): Boolean

    fun update(enabled: Boolean)

    fun clear()
}
