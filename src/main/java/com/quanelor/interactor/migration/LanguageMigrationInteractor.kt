/*
 * Declares a synchronous language migration step with a no-argument execute.
 */
package com.quanelor.interactor.migration

interface LanguageMigrationInteractor {
    fun execute()
}
