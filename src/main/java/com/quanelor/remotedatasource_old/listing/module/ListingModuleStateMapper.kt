/*
 * Turns a numeric module state into ListingModuleState: 1 and 2 give the two open states, and any
 * other value, including 0, gives CLOSED.
 */
package com.quanelor.remotedatasource_old.listing.module

import com.quanelor.data.listing.module.ListingModuleState

internal class ListingModuleStateMapper {

    fun toListingModuleState(value: Int) : ListingModuleState {
        return when (value) {
            1 -> ListingModuleState.ALWAYS_OPEN
            2 -> ListingModuleState.OPEN_BY_DEFAULT
            else -> ListingModuleState.CLOSED
        }
    }

}
