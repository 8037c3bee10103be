package com.quanelor.datasource.remote.searchresult.map.realist.impl.offmarketlisting.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageInfo

object MortgageInfoRemoteEntityMapper {
    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): MortgageInfo {
        // The first and second mortgage amounts and interest rates map pairwise.
        // lenderCompanyTitle comes from companyTitle, and absent values become empty strings.
        return MortgageInfo(
            cashDown = remoteEntity.cashDown ?: "",
            lenderName = remoteEntity.lender ?: "",
            lenderCompanyTitle = remoteEntity.companyTitle ?: "",
            mortgageAmountFirst = remoteEntity.firstMortgageAmount ?: "",
            mortgageInterestRateFirst = remoteEntity.firstInterestRate ?: "",
            mortgageAmountSecond = remoteEntity.secondMortgageAmount ?: "",
            mortgageInterestRateSecond = remoteEntity.secondInterestRate ?: ""
        )
    }
}
