/*
 * Declares a synchronous map layer visibility migration step with a no-argument execute.
 */
package com.quanelor.interactor.migration

interface MapLayerVisibilityMigrationInteractor {

    fun execute()
}
