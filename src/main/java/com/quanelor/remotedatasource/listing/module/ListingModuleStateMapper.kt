/*
 * Maps the numeric module state: only 1 means ALWAYS_OPEN, and any other value means CLOSED.
 */
package com.quanelor.remotedatasource.listing.module

import com.quanelor.data.listing.module.ListingModuleState

class ListingModuleStateMapper {
    fun toListingModuleState(value: Int) = when (value) {
        1 -> ListingModuleState.ALWAYS_OPEN
        else -> ListingModuleState.CLOSED
    }
}
