/*
 * Builds a MortgageHistoryInfo by converting each of seven mortgage history fields of the remote
 * entity into its own list through OffMarketStringToListMapper.
 */
package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageHistoryInfo

object MortgageHistoryInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): MortgageHistoryInfo {
        // Each list is converted separately, and this code neither checks that the seven lists
        // have equal length nor pairs entries across them, such as a date with its amount.
        return MortgageHistoryInfo(
            mortgageDates = OffMarketStringToListMapper.toList(remoteEntity.mortgageHistoryDates),
            mortgageAmounts = OffMarketStringToListMapper.toList(remoteEntity.mortgageHistoryAmounts),
            mortgageLenders = OffMarketStringToListMapper.toList(remoteEntity.mortgageHistoryLenders),
            mortgageCodes = OffMarketStringToListMapper.toList(remoteEntity.mortgageHistoryCodes),
            mortgageTerms = OffMarketStringToListMapper.toList(remoteEntity.mortgageHistoryTerms),
            firstBorrowerNames = OffMarketStringToListMapper.toList(remoteEntity.mortgageHistoryFirstBorrowerName),
            secondBorrowerNames = OffMarketStringToListMapper.toList(remoteEntity.mortgageHistorySecondBorrowerName)
        )
    }
}
