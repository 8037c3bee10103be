package com.quanelor.data.listing

import kotlinx.serialization.Serializable

/**
 * Defaults let absent fields decode as empty strings.
 */
@Serializable
data class Compensation(
    val value: String = "",
    val label: String = "",
    val disclaimer: String = ""
) {

    /**
     * Check if the Compensation object is empty or not.
     * Compensation is considered empty if both value and label are empty.
     */
    fun isEmpty(): Boolean {
        // A disclaimer alone still counts as empty.
        return value.isEmpty() && label.isEmpty()
    }
}
