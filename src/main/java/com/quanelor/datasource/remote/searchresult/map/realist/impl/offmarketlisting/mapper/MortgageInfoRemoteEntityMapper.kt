package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageInfo

object MortgageInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): MortgageInfo {
        // The first and second mortgage amounts and interest rates map pairwise.
        // The lender's company title comes from companyTitle, and absent values become empty strings.
        return MortgageInfo(
            cashDown = remoteEntity.cashDown ?: "",
            lender = remoteEntity.lender ?: "",
            companyTitle = remoteEntity.companyTitle ?: "",
            firstMortgageAmount = remoteEntity.firstMortgageAmount ?: "",
            firstInterestRate = remoteEntity.firstInterestRate ?: "",
            secondMortgageAmount = remoteEntity.secondMortgageAmount ?: "",
            secondInterestRate = remoteEntity.secondInterestRate ?: ""
        )
    }
}
