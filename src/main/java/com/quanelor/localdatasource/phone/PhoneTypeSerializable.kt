/*
 * Serializable phone type, held as a type string and a key.
 */
package com.quanelor.localdatasource.phone

import java.io.Serializable

data class PhoneTypeSerializable (
    val phoneTypeString: String,
    val phoneTypeKey: String
) : Serializable
