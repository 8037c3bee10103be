/*
 * Declares a parameterless suspending operation that returns no value.
 */
package com.quanelor.interactor.user.lead

interface LeadCreationLoggerInteractor {
    suspend fun execute()
}
