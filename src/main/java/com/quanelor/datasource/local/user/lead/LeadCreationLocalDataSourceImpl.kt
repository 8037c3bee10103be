/*
 * Keeps the skipped date as text under one key in a Settings store named lead_creation, which each
 * method opens through the factory on every call.
 */
package com.quanelor.datasource.local.user.lead

import com.russhwolf.settings.Settings
import kotlinx.datetime.LocalDateTime

class LeadCreationLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
) : LeadCreationLocalDataSource {

    /**
     * Returns null when nothing is stored; stored text that LocalDateTime.parse rejects makes this
     * throw instead of returning null.
     */
    override fun getSkippedDate(): LocalDateTime? =
        settingsFactory.create(DATA_SOURCE_NAME)
            .getStringOrNull(SKIPPED_DATE_KEY)
            ?.let { LocalDateTime.parse(it) }

    /**
     * LocalDateTime.toString writes the ISO-8601 form that LocalDateTime.parse reads back, so a
     * stored value round-trips.
     */
    override fun updateSkippedDate(skippedDate: LocalDateTime) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .putString(SKIPPED_DATE_KEY, skippedDate.toString())
    }

    /**
     * Removes every key of the lead_creation store.
     */
    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME).clear()
    }

    private companion object {
        const val DATA_SOURCE_NAME = "lead_creation"

        const val SKIPPED_DATE_KEY = "skipped_date_key"
    }
}
