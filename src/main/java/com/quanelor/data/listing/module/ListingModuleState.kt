/*
 * Serializable three-value enum, encoded by constant name, for a listing module's open state.
 */
package com.quanelor.data.listing.module

import kotlinx.serialization.Serializable

@Serializable
enum class ListingModuleState {
    ALWAYS_OPEN, OPEN_BY_DEFAULT, CLOSED
}
