// Stand-in for the Google Places SDK class AutocompleteSessionToken (not served by the
// registry): an opaque random token.
package com.google.android.libraries.places.api.model

import java.util.UUID

class AutocompleteSessionToken private constructor(private val value: String) {
    override fun toString(): String = value
    override fun equals(other: Any?): Boolean = other is AutocompleteSessionToken && other.value == value
    override fun hashCode(): Int = value.hashCode()

    companion object {
        @JvmStatic
        fun newInstance(): AutocompleteSessionToken = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
