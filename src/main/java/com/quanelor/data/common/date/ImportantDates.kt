/*
 * Serializable list of date entries that answers label lookups by type.
 */
package com.quanelor.data.common.date

import kotlinx.serialization.Serializable

@Serializable
data class ImportantDates(val values: List<ImportantDate> = listOf()) {

    /**
     * The first entry with a matching type wins, so later duplicates are never read.
     */
    fun label(type: Int): String {
        for (importantDate in values) {
            if (importantDate.type == type) {
                return importantDate.label
            }
        }
        return ""
    }

    fun isEmpty(): Boolean {
        return values.isEmpty()
    }
}
