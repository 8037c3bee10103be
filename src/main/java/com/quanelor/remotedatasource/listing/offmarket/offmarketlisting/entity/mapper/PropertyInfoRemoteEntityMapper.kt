/*
 * Builds the summary part of a listing. It gets the address from PropertyAddressRemoteEntityMapper
 * and copies seven headline fields from the remote entity, replacing null with an empty value.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.PropertyInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object PropertyInfoRemoteEntityMapper {

    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): PropertyInfo {
        // These fields repeat values that CharacteristicInfo and MarketSaleInfo also take from the
        // same entity. saleDate and salePrice are renamed here to marketSaleDate and
        // marketSalePrice.
        return PropertyInfo(
            propertyAddress = PropertyAddressRemoteEntityMapper.fromEntity(
                remoteEntity = remoteEntity
            ),
            yearBuilt = remoteEntity.yearBuilt.orEmpty(),
            buildingSquareFeet = remoteEntity.buildingSquareFeet.orEmpty(),
            lotSquareFeet = remoteEntity.lotSquareFeet.orEmpty(),
            bedrooms = remoteEntity.bedrooms.orEmpty(),
            totalBathroom = remoteEntity.totalBathroom.orEmpty(),
            marketSaleDate = remoteEntity.saleDate.orEmpty(),
            marketSalePrice = remoteEntity.salePrice.orEmpty()
        )
    }
}
