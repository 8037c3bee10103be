/*
 * Serializable email entry whose two fields default to empty strings.
 */
package com.quanelor.data.listing

import kotlinx.serialization.Serializable

@Serializable
data class OfficeEmail(
    val address: String = "",
    val label: String = ""
) {
    /**
     * True only when both address and label have zero length.
     */
    val isEmpty: Boolean
        get() = address.isEmpty() && label.isEmpty()
}
