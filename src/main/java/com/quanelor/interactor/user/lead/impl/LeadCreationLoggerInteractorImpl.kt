/*
 * Sends a remote log whose lead creation type is chosen from the locally stored skip state.
 */
package com.quanelor.interactor.user.lead.impl

import com.quanelor.data.user.lead.LeadCreationType
import com.quanelor.datasource.local.user.lead.LeadCreationLocalDataSource
import com.quanelor.datasource.remote.user.lead.LeadCreationLoggerRemoteDataSource
import com.quanelor.interactor.user.lead.LeadCreationLoggerInteractor

class LeadCreationLoggerInteractorImpl(
    private val leadCreationLocalDataSource: LeadCreationLocalDataSource,
    private val leadCreationLoggerRemoteDataSource: LeadCreationLoggerRemoteDataSource,
) : LeadCreationLoggerInteractor {
    override suspend fun execute() {
        val leadCreationType = when {
            // Any stored skip date, whatever its age, marks a REMINDER; with none stored, the type
            // is INITIAL.
            leadCreationLocalDataSource.getSkippedDate() != null -> LeadCreationType.REMINDER
            else -> LeadCreationType.INITIAL
        }

        leadCreationLoggerRemoteDataSource.sendLog(
            type = leadCreationType
        )
    }
}
