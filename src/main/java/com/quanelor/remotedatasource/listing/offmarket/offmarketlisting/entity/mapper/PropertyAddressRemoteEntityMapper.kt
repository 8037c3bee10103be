/*
 * Builds the structured address of the property from seven entity fields that all start with
 * property. The prefix is dropped in the domain names, and orEmpty replaces each null with an
 * empty value.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.PropertyAddress
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object PropertyAddressRemoteEntityMapper {

    // Map remote entity to domain model
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): PropertyAddress {
        // No zip code is set here; the property zip code goes to LocationInfo instead. The address
        // pieces are kept separate and never joined into one line.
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
