package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.SaleHistoryInfo

internal object SaleHistoryInfoRemoteEntityMapper {
    /**
     * Each history field is split on its own, so the lists are parallel only by position. An
     * all-empty field yields an empty list while the others may not. Lengths can therefore differ,
     * and callers must bounds-check before pairing.
     */
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): SaleHistoryInfo {
        return SaleHistoryInfo(
            recordingDateList = OffMarketStringToListMapper.toList(remoteEntity.saleHistoryRecordingDates),
            salePriceList = OffMarketStringToListMapper.toList(remoteEntity.saleHistorySalePrices),
            nominalList = OffMarketStringToListMapper.toList(remoteEntity.saleHistoryNominals),
            buyerNameList = OffMarketStringToListMapper.toList(remoteEntity.saleHistoryBuyerNames),
            sellerNameList = OffMarketStringToListMapper.toList(remoteEntity.saleHistorySellerNames),
            documentNumberList = OffMarketStringToListMapper.toList(remoteEntity.saleHistoryDocumentNumbers),
            documentTypeList = OffMarketStringToListMapper.toList(remoteEntity.saleHistoryDocumentTypes),
        )
    }

}
