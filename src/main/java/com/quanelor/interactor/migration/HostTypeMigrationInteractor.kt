/*
 * Declares a synchronous host type migration step with a no-argument execute.
 */
package com.quanelor.interactor.migration

interface HostTypeMigrationInteractor {
    fun execute()
}
