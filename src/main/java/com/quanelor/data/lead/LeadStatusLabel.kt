/*
 * Pairs a lead status with its label string.
 */
package com.quanelor.data.lead

data class LeadStatusLabel(
    val leadStatus: LeadStatus,
    val label: String
)
