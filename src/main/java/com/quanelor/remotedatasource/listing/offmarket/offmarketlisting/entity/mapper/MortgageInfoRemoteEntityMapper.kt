/*
 * Builds the current mortgage part of a listing from seven fields of the remote entity: cash down,
 * lender, title company, and the amount and interest rate of the first and second mortgage.
 * orEmpty replaces any null with an empty value.
 */
package com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.mapper

import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageInfo
import com.quanelor.remotedatasource.listing.offmarket.offmarketlisting.entity.OffMarketListingRemoteEntity

object MortgageInfoRemoteEntityMapper {

    fun fromEntity(remoteEntity: OffMarketListingRemoteEntity): MortgageInfo {
        // Amounts and rates are copied as received; nothing here parses them as numbers or checks
        // that they agree.
        return MortgageInfo(
            cashDown = remoteEntity.cashDown.orEmpty(),
            lender = remoteEntity.lender.orEmpty(),
            companyTitle = remoteEntity.companyTitle.orEmpty(),
            firstMortgageAmount = remoteEntity.firstMortgageAmount.orEmpty(),
            firstInterestRate = remoteEntity.firstInterestRate.orEmpty(),
            secondMortgageAmount = remoteEntity.secondMortgageAmount.orEmpty(),
            secondInterestRate = remoteEntity.secondInterestRate.orEmpty()
        )
    }
}
