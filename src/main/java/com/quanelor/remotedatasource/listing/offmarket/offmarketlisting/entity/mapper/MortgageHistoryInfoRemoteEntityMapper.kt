/*
 * Turns each of the seven delimited mortgage history strings in the remote entity into its own
 * list of strings. splitStringToList does this, and a null field becomes an empty list.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageHistoryInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object MortgageHistoryInfoRemoteEntityMapper {

    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): MortgageHistoryInfo {
        return MortgageHistoryInfo(
            mortgageHistoryDates = splitStringToList(remoteEntity.mortgageHistoryDates),
            mortgageHistoryAmounts = splitStringToList(remoteEntity.mortgageHistoryAmounts),
            mortgageHistoryLenders = splitStringToList(remoteEntity.mortgageHistoryLenders),
            mortgageHistoryCodes = splitStringToList(remoteEntity.mortgageHistoryCodes),
            mortgageHistoryTerms = splitStringToList(remoteEntity.mortgageHistoryTerms),
            mortgageHistoryFirstBorrowerName = splitStringToList(remoteEntity.mortgageHistoryFirstBorrowerName),
            mortgageHistorySecondBorrowerName = splitStringToList(remoteEntity.mortgageHistorySecondBorrowerName)
        )
    }

    /**
     * Treats both ';' and ',' as separators by first turning ';' into ','. It then splits, trims
     * each piece and drops blank ones. For example, "a; b ,," becomes "a, b ,,", then [a, b].
     * Because each list drops its own blanks, the seven lists can end up with different lengths.
     */
    private fun splitStringToList(values: String?): List<String> {
        return values?.replace(";",",")?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() } ?: emptyList()
    }
}
