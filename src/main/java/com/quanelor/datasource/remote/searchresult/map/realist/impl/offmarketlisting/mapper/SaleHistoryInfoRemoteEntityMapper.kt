/*
 * Turns the delimited sale-history strings of a listing entity into lists, one per attribute, with
 * each list split by OffMarketStringToListMapper.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.SaleHistoryInfo

internal object SaleHistoryInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): SaleHistoryInfo {
        // Each list is split on its own, so lengths can differ when a source string is null or has
        // fewer entries. Index i of one list matches index i of another only if the source strings
        // line up, and a value that contains a comma or semicolon, such as a buyer name, is split
        // into separate entries.
        return SaleHistoryInfo(
            recordingDates = OffMarketStringToListMapper.toList(remoteEntity.saleHistoryRecordingDates),
            salePrices = OffMarketStringToListMapper.toList(remoteEntity.saleHistorySalePrices),
            nominals = OffMarketStringToListMapper.toList(remoteEntity.saleHistoryNominals),
            buyerNames = OffMarketStringToListMapper.toList(remoteEntity.saleHistoryBuyerNames),
            sellerNames = OffMarketStringToListMapper.toList(remoteEntity.saleHistorySellerNames),
            documentNumbers = OffMarketStringToListMapper.toList(remoteEntity.saleHistoryDocumentNumbers),
            documentTypes = OffMarketStringToListMapper.toList(remoteEntity.saleHistoryDocumentTypes),
        )
    }

}
