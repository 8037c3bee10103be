/*
 * Declares a board migration step whose execute suspends, so it needs a coroutine.
 */
package com.quanelor.interactor.migration

interface BoardMigrationInteractor {
    suspend fun execute()
}
