/*
 * Contract that sets the team listings enabled flag and returns nothing.
 */
package com.quanelor.interactor_old.agent

interface SetTeamListingsEnabledInteractor {
    fun execute(enabled: Boolean)
}
