/*
 * Synchronous contract reporting whether team listings are enabled.
 */
package com.quanelor.interactor_old.agent

interface IsTeamListingsEnabledInteractor {
    fun execute(): Boolean
}
