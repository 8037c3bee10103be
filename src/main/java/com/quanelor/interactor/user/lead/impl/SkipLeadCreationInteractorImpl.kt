/*
 * Records a skip by storing the current moment as a local date-time in the device's default time
 * zone. IsLeadCreationAvailableInteractorImpl later converts it back using the zone current at
 * that time, and LeadCreationLoggerInteractorImpl treats its presence as a reminder marker.
 */
package com.quanelor.interactor.user.lead.impl

import com.quanelor.datasource.local.user.lead.LeadCreationLocalDataSource
import com.quanelor.interactor.user.lead.SkipLeadCreationInteractor

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class SkipLeadCreationInteractorImpl(
    private val leadCreationLocalDataSource: LeadCreationLocalDataSource,
) : SkipLeadCreationInteractor {
    override fun execute() {
        leadCreationLocalDataSource.updateSkippedDate(
            skippedDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()),
        )
    }
}
