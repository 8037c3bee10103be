/*
 * Decides whether lead creation should be offered. Only half-branded consumers qualify, and then
 * only if they have never skipped or skipped more than a day ago. The stored skip time is a local
 * date-time, which is turned into an instant using the device's current time zone before elapsed
 * milliseconds are compared.
 */
package com.quanelor.interactor.user.lead.impl

import com.quanelor.data.user.User
import com.quanelor.datasource.local.user.lead.LeadCreationLocalDataSource
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.lead.IsLeadCreationAvailableInteractor

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class IsLeadCreationAvailableInteractorImpl(
    private val leadCreationLocalDataSource: LeadCreationLocalDataSource,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
) : IsLeadCreationAvailableInteractor {
    override fun execute(): Boolean {
        val isUserHalfBranded = getCurrentUserInteractor.execute() is User.Consumer.HalfBranded
        return when {
            !isUserHalfBranded -> false
            else -> leadCreationLocalDataSource.getSkippedDate()?.let { skippedDate ->
                val skippedInstant = skippedDate.toInstant(TimeZone.currentSystemDefault())
                // For example, a skip 25 hours ago gives 90000000 ms, which exceeds the limit, so
                // the result is true. Exactly 86400000 ms is not greater, so it yields false.
                Clock
                    .System
                    .now()
                    .toEpochMilliseconds() - skippedInstant.toEpochMilliseconds() > CREATE_LEAD_REMINDER_MINIMUM_TIME
            } ?: true
        }
    }

    companion object {
        const val CREATE_LEAD_REMINDER_MINIMUM_TIME = 86400000L // one day in millis
    }
}
