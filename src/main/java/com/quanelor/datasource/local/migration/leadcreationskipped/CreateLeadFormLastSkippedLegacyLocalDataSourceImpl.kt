/*
 * Turns an epoch-millisecond Long kept in the appState preferences into a local date-time.
 * Clearing removes only that key.
 */
package com.quanelor.datasource.local.migration.leadcreationskipped

import android.content.Context
import androidx.core.content.edit

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class CreateLeadFormLastSkippedLegacyLocalDataSourceImpl(
    private val context: Context
) : CreateLeadFormLastSkippedLegacyLocalDataSource {

    override fun getLastSkippedDate(): LocalDateTime? {
        val lastSkippedDateAsEpochMilliseconds = context.getSharedPreferences(
            SHARED_PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )
            .getLong(LAST_SKIPPED_DATE_KEY, -1)
        // -1 is the sentinel for an absent key, so a stored value of exactly -1 also reads as
        // null.
        return if (lastSkippedDateAsEpochMilliseconds != -1L) {
            // The conversion uses the device's current default zone, so the same stored millis
            // give a different wall-clock time after the device zone changes.
            Instant
                .fromEpochMilliseconds(lastSkippedDateAsEpochMilliseconds)
                .toLocalDateTime(TimeZone.currentSystemDefault())
        } else {
            null
        }
    }

    override fun clear() {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit {
            remove(LAST_SKIPPED_DATE_KEY)
        }
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "appState"
        private const val LAST_SKIPPED_DATE_KEY = "DEMI_BRANDING_FORM_LAST_SKIP"
    }
}
