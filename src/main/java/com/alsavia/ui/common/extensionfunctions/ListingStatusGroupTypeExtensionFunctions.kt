/*
 * Turns one listing status group type into its status keys by running the Koin-provided group
 * interactor on a one-element list and converting the returned groups with toStatusKeys.
 */
package com.alsavia.ui.common.extensionfunctions

import com.quanelor.data.listing.listingstatus.ListingStatusGroupType
import com.quanelor.data.listing.listingstatus.toStatusKeys
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor

import org.koin.java.KoinJavaComponent

fun ListingStatusGroupType.toStatusKeys(): List<String> {
    return KoinJavaComponent.inject<GetListingStatusGroupsFromTypesInteractor>(
        GetListingStatusGroupsFromTypesInteractor::class.java
    ).value.execute(listOf(this)).toStatusKeys()
}
