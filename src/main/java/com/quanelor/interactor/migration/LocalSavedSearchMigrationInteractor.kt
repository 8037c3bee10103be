/*
 * Declares a synchronous local saved-search migration step with a no-argument execute.
 */
package com.quanelor.interactor.migration

interface LocalSavedSearchMigrationInteractor {

    fun execute()
}
