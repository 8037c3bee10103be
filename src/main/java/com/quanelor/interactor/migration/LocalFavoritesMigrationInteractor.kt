/*
 * Declares a synchronous local favorites migration step with a no-argument execute.
 */
package com.quanelor.interactor.migration

interface LocalFavoritesMigrationInteractor {
    fun execute()
}
