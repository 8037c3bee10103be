/*
 * Assembles PropertyInfo from a listing entity. The address comes from
 * PropertyAddressRemoteEntityMapper, and the building, lot and last-sale fields are copied as
 * strings with nulls turned into empty strings.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.PropertyInfo

internal object PropertyInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): PropertyInfo {
        // Year built, square footage and sale price are not parsed, so malformed source text
        // passes through unchanged, and bathrooms come from the entity's total bathroom field.
        return PropertyInfo(
            address = PropertyAddressRemoteEntityMapper.fromEntity(remoteEntity),
            yearBuilt = remoteEntity.yearBuilt.orEmpty(),
            buildingSquareFeet = remoteEntity.buildingSquareFeet.orEmpty(),
            lotSquareFeet = remoteEntity.lotSquareFeet.orEmpty(),
            bedrooms = remoteEntity.bedrooms.orEmpty(),
            bathrooms = remoteEntity.totalBathroom.orEmpty(),
            saleDate = remoteEntity.saleDate.orEmpty(),
            salePrice = remoteEntity.salePrice.orEmpty(),
        )
    }

}
