/*
 * Declares the top-level data migration, whose execute suspends and needs a coroutine.
 */
package com.quanelor.interactor.migration

interface DataMigrationInteractor {
    suspend fun execute()
}
