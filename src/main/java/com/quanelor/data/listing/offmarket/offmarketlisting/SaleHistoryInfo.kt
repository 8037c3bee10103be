package com.quanelor.data.listing.offmarket.offmarketlisting

import kotlinx.serialization.Serializable

/**
 * Represents a sale history information entry. It contains lists of various sale-related data,
 * such as recording dates, prices, nominals, buyer/seller names, document numbers, and document types.
 */
@Serializable
class SaleHistoryInfo(
    val recordingDates: List<String> = emptyList(),
    val salePrices: List<String> = emptyList(),
    val nominals: List<String> = emptyList(),
    val buyerNames: List<String> = emptyList(),
    val sellerNames: List<String> = emptyList(),
    val documentNumbers: List<String> = emptyList(),
    val documentTypes: List<String> = emptyList()
){
    /**
     * Checks if the [SaleHistoryInfo] instance is empty.
     *
     * @return `true` if all lists (recordingDates, salePrices, nominals, buyerNames,
     *         sellerNames, documentNumbers, documentTypes) are empty; `false` otherwise.
     */
    fun isEmpty(): Boolean {
        // One non-empty list is enough to make this false. This agrees with maximumValuesSize()
        // returning 0.
        return recordingDates.isEmpty() &&
                salePrices.isEmpty() &&
                nominals.isEmpty() &&
                buyerNames.isEmpty() &&
                sellerNames.isEmpty() &&
                documentNumbers.isEmpty() &&
                documentTypes.isEmpty()
    }

    /**
     * Returns the maximum size among all lists within the SaleHistoryInfo.
     *
     * This function examines the sizes of the lists for recording dates, sale prices,
     * nominals, buyer names, seller names, document numbers, and document types,
     * and returns the highest size among them.
     *
     * @return The maximum size of the lists in the SaleHistoryInfo.
     */
    fun maximumValuesSize(): Int {
        // The lists need not be the same length, so this returns the longest. With 3 recording
        // dates and 2 sale prices it returns 3, and it returns 0 when every list is empty.
        // Indexing every list up to this size needs a bounds check on the shorter ones.
        return maxOf(
            recordingDates.size,
            salePrices.size,
            nominals.size,
            buyerNames.size,
            sellerNames.size,
            documentNumbers.size,
            documentTypes.size
        )
    }
}
