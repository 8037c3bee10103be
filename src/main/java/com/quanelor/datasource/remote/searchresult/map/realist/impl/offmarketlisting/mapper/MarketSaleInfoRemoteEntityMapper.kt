package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MarketSaleInfo

object MarketSaleInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): MarketSaleInfo {
        // ownerName1 comes from ownerName and ownerName2 from secondaryOwnerName, so swapping them
        // swaps primary and secondary owner. Missing values become empty strings.
        return MarketSaleInfo(
            recordingDate = remoteEntity.recordingDate ?: "",
            saleDateMarketSale = remoteEntity.saleDate ?: "",
            saleAmountMarketSale = remoteEntity.salePrice ?: "",
            pricePerSq = remoteEntity.pricePerSquareFeet ?: "",
            deedType = remoteEntity.deedType ?: "",
            ownerName1 = remoteEntity.ownerName ?: "",
            ownerName2 = remoteEntity.secondaryOwnerName ?: "",
            sellerName = remoteEntity.sellerName ?: ""
        )
    }
}
