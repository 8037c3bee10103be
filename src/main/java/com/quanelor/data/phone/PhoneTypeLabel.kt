/*
 * Pairs a phone type with a short and a long label.
 */
package com.quanelor.data.phone

data class PhoneTypeLabel(
    val phoneType: PhoneType,
    val shortLabel: String,
    val longLabel: String
)
