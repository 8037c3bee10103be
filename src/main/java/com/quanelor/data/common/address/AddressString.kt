/*
 * Wraps a preformatted address; whitespace-only text counts as empty.
 */
package com.quanelor.data.common.address

data class AddressString(
    val fullAddress: String = "",
) {
    fun isEmpty() =
        fullAddress.isBlank()
}
