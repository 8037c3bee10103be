/*
 * Holds message text and a label; blank content alone makes it empty.
 */
package com.quanelor.data.user

data class LeadConvertedToContactMessage(
    val content: String = "",
    val confirmationLabel: String = ""
) {
    fun isEmpty() = content.isBlank()
}
