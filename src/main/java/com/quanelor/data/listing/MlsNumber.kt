/*
 * Wraps a single string value, which defaults to empty when none is given.
 */
package com.quanelor.data.listing

data class MlsNumber(
    val value: String = ""
)
