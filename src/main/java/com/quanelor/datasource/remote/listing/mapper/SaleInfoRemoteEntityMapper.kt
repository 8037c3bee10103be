/*
 * Chooses among the sold, promise-date and rented forms of SaleInfo for a listing's sale entity.
 * toSaleInfo first tests the type flags; the sold branch then splits on whether a promise date is
 * present.
 */
package com.quanelor.datasource.remote.listing.mapper

import com.quanelor.data.listing.SaleInfo
import com.quanelor.datasource.remote.listing.response.ListingSaleRemoteEntity

class SaleInfoRemoteEntityMapper {

    /**
     * Any listing not matched as sold maps to Rented, whatever other value its type holds.
     */
    fun toSaleInfo(saleData: ListingSaleRemoteEntity): SaleInfo =
        if (isListingTypeSold(saleData))
            toSoldInfo(saleData)
        else toRentedInfo(saleData)

    private fun toSoldInfo(saleData: ListingSaleRemoteEntity): SaleInfo =
        if (saleData.promiseDate.isNotEmpty())
            SaleInfo.PromiseDate(
                price = saleData.sold.salePrice.toDouble(),
                date = saleData.date,
                promiseDate = saleData.promiseDate
            )
        else
            SaleInfo.Sold(
                price = saleData.sold.salePrice.toDouble(),
                info = saleData.sold.info,
                date = saleData.date
            )

    private fun toRentedInfo(saleData: ListingSaleRemoteEntity): SaleInfo.Rented =
        SaleInfo.Rented(
            price = saleData.rented.rentPrice.toDouble(),
            date = saleData.date
        )

    /**
     * Exact, case-sensitive match on either field.
     */
    private fun isListingTypeSold(saleData: ListingSaleRemoteEntity): Boolean =
        saleData.type == "S" || saleData.soldType == "S"
}
