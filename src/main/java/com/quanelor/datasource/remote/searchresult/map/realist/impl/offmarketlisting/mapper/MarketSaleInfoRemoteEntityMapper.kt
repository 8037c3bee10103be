package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MarketSaleInfo

object MarketSaleInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): MarketSaleInfo {
        // ownerName and secondaryOwnerName come from the remote fields of the same names, so
        // swapping them swaps primary and secondary owner. Missing values become empty strings.
        return MarketSaleInfo(
            recordingDate = remoteEntity.recordingDate ?: "",
            saleDate = remoteEntity.saleDate ?: "",
            salePrice = remoteEntity.salePrice ?: "",
            pricePerSquareFeet = remoteEntity.pricePerSquareFeet ?: "",
            deedType = remoteEntity.deedType ?: "",
            ownerName = remoteEntity.ownerName ?: "",
            secondaryOwnerName = remoteEntity.secondaryOwnerName ?: "",
            sellerName = remoteEntity.sellerName ?: ""
        )
    }
}
