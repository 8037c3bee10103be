/*
 * Declares a synchronous overridden URL migration step with a no-argument execute.
 */
package com.quanelor.interactor.migration

interface OverriddenUrlMigrationInteractor {
    fun execute()
}
