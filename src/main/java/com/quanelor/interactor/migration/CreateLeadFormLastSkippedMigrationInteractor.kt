/*
 * Declares a synchronous migration step for the lead-form last-skipped date.
 */
package com.quanelor.interactor.migration

interface CreateLeadFormLastSkippedMigrationInteractor {
    fun execute()
}
