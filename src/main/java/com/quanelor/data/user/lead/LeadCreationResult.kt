/*
 * Pairs a lead id with a contact id, each defaulting to an empty string.
 */
package com.quanelor.data.user.lead

data class LeadCreationResult(
    val leadId: String = "",
    val contactId: String = "",
)
