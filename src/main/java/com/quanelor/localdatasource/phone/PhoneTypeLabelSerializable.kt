/*
 * Phone type with its short and long labels, the form stored as JSON.
 */
package com.quanelor.localdatasource.phone

data class PhoneTypeLabelSerializable (
    val phoneType: PhoneTypeSerializable,
    val shortLabel: String,
    val longLabel: String
)
