/*
 * Copies the property address parts of a listing entity into a PropertyAddress, defaulting each
 * null part to an empty string. PropertyInfoRemoteEntityMapper uses it for its address.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.PropertyAddress

internal object PropertyAddressRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): PropertyAddress {
        // The parts stay separate and untrimmed, and nothing here joins them into one address
        // line.
        return PropertyAddress(
            houseNumber = remoteEntity.propertyHouseNumber.orEmpty(),
            preDirection = remoteEntity.propertyPreDirection.orEmpty(),
            streetName = remoteEntity.propertyStreetName.orEmpty(),
            addressMode = remoteEntity.propertyAddressMode.orEmpty(),
            unitNumber = remoteEntity.propertyUnitNumber.orEmpty(),
            city = remoteEntity.propertyCity.orEmpty(),
            state = remoteEntity.propertyState.orEmpty()
        )
    }
}
