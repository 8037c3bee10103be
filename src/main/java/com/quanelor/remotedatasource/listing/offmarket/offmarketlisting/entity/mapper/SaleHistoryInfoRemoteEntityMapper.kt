/*
 * Converts the sale-history fields of an off-market listing entity into a SaleHistoryInfo with one
 * string list per field. Each field is a single delimited string. Each field is split on its own,
 * so a blank entry dropped from one field can leave the lists with different lengths.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.SaleHistoryInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object SaleHistoryInfoRemoteEntityMapper {

    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): SaleHistoryInfo {
        return SaleHistoryInfo(
            recordingDates = splitStringToList(remoteEntity.saleHistoryRecordingDates),
            salePrices = splitStringToList(remoteEntity.saleHistorySalePrices),
            nominals = splitStringToList(remoteEntity.saleHistoryNominals),
            buyerNames = splitStringToList(remoteEntity.saleHistoryBuyerNames),
            sellerNames = splitStringToList(remoteEntity.saleHistorySellerNames),
            documentNumbers = splitStringToList(remoteEntity.saleHistoryDocumentNumbers),
            documentTypes = splitStringToList(remoteEntity.saleHistoryDocumentTypes)
        )
    }

    /**
     * For example, "a; b,,c " becomes "a, b,,c " and then [a, b, c] once the empty piece is
     * filtered out. A null input gives an empty list.
     */
    private fun splitStringToList(values: String?): List<String> {
        // Split on ';' or ',', trimming entries and dropping blank ones
        return values?.replace(";", ",")?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() } ?: emptyList()
    }
}
