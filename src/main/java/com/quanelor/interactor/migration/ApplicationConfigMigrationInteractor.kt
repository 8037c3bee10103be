/*
 * Declares a synchronous application-config migration step whose execute takes no arguments.
 */
package com.quanelor.interactor.migration

interface ApplicationConfigMigrationInteractor {
    fun execute()
}
