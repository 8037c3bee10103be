/*
 * Builds the last market sale part of a listing by copying eight fields of the remote entity, with
 * orEmpty replacing each null with an empty value.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MarketSaleInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object MarketSaleInfoRemoteEntityMapper {

    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): MarketSaleInfo {
        // ownerName and secondaryOwnerName are also read by OwnerInfoRemoteEntityMapper. saleDate
        // and salePrice are also read by PropertyInfoRemoteEntityMapper, where they are stored as
        // marketSaleDate and marketSalePrice.
        return MarketSaleInfo(
            recordingDate = remoteEntity.recordingDate.orEmpty(),
            saleDate = remoteEntity.saleDate.orEmpty(),
            salePrice = remoteEntity.salePrice.orEmpty(),
            pricePerSquareFeet = remoteEntity.pricePerSquareFeet.orEmpty(),
            deedType = remoteEntity.deedType.orEmpty(),
            ownerName = remoteEntity.ownerName.orEmpty(),
            secondaryOwnerName = remoteEntity.secondaryOwnerName.orEmpty(),
            sellerName = remoteEntity.sellerName.orEmpty()
        )
    }
}
