/*
 * Contract for reading when a lead form was last skipped and for clearing that value.
 */
package com.quanelor.datasource.local.migration.leadcreationskipped

import kotlinx.datetime.LocalDateTime

interface CreateLeadFormLastSkippedLegacyLocalDataSource {
    fun getLastSkippedDate(): LocalDateTime?
    fun clear()
}
