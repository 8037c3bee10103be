/*
 * Data class pairing a lead status with a label string.
 */
package com.quanelor.data_old.lead

data class LeadStatusLabel(
    val leadStatus: LeadStatus,
    val label: String
)
