/*
 * Copies the legacy last-skipped date of the create-lead form into the lead-creation store, then
 * clears the legacy store so later runs find nothing.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.datasource.local.migration.leadcreationskipped.CreateLeadFormLastSkippedLegacyLocalDataSource
import com.quanelor.datasource.local.user.lead.LeadCreationLocalDataSource
import com.quanelor.interactor.migration.CreateLeadFormLastSkippedMigrationInteractor

class CreateLeadFormLastSkippedMigrationInteractorImpl(
    private val createLeadFormLastSkippedLegacyLocalDataSource: CreateLeadFormLastSkippedLegacyLocalDataSource,
    private val leadCreationLocalDataSource: LeadCreationLocalDataSource,
) : CreateLeadFormLastSkippedMigrationInteractor {

    override fun execute() {
        // A null date means nothing to migrate and nothing is cleared; because clear follows
        // updateSkippedDate, a throwing update keeps the legacy date.
        createLeadFormLastSkippedLegacyLocalDataSource.getLastSkippedDate()?.let {
            leadCreationLocalDataSource.updateSkippedDate(
                it
            )
            createLeadFormLastSkippedLegacyLocalDataSource.clear()
        }
    }
}
