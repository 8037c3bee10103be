/*
 * Declares a local store of one skipped LocalDateTime, nullable on read, with a clear.
 */
package com.quanelor.datasource.local.user.lead

import kotlinx.datetime.LocalDateTime

interface LeadCreationLocalDataSource {
    fun getSkippedDate(): LocalDateTime?

    fun updateSkippedDate(skippedDate: LocalDateTime)

    fun clear()
}
