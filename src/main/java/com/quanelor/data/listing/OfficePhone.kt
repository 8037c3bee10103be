/*
 * Serializable phone entry whose fields default to empty strings.
 */
package com.quanelor.data.listing

import kotlinx.serialization.Serializable

@Serializable
data class OfficePhone(
    val number: String = "",
    val label: String = ""
) {
    /**
     * Label is ignored, so a labelled entry without a number counts as empty.
     */
    val isEmpty: Boolean
        get() = number.isEmpty()
}
