/*
 * Wraps the text of a lead creation message, empty by default.
 */
package com.quanelor.data.user.lead

data class LeadCreationMessage(
    val content: String = ""
)
