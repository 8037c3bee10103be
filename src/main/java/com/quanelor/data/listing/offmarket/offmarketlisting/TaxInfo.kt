/*
 * Holds a property's tax and assessment details as serializable text fields and reports whether
 * any of them has content.
 */
package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

/**
 * Every field defaults to "", so keys missing from decoded input stay blank and a
 * default-constructed instance counts as empty.
 */
@Serializable
data class TaxInfo(
    val apn: String = "",
    val alternateApn: String = "",
    val improvedPercentage: String = "",
    val legalDescription: String = "",
    val propertyTaxAmount: String = "",
    val taxYear: String = "",
    val assessedValue: String = "",
    val assessmentYear: String = "",
    val totalTaxRate: String = "",
) {
    // True when every field is blank
    fun isEmpty(): Boolean {
        // Whitespace-only values count as blank; a new field must be added here or isEmpty will
        // ignore it.
        return apn.isBlank() &&
                alternateApn.isBlank() &&
                improvedPercentage.isBlank() &&
                legalDescription.isBlank() &&
                propertyTaxAmount.isBlank() &&
                taxYear.isBlank() &&
                assessedValue.isBlank() &&
                assessmentYear.isBlank() &&
                totalTaxRate.isBlank()
    }
}
