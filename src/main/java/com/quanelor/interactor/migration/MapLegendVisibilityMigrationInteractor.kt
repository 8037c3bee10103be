/*
 * Declares a synchronous map legend visibility migration step with a no-argument execute.
 */
package com.quanelor.interactor.migration

interface MapLegendVisibilityMigrationInteractor {

    fun execute()
}
