/*
 * Turns a listing's "sale" sub-map into a SaleInfo that is either Sold or Rented. Sold is built
 * first, and the rented branch is built only when that result reports isEmpty().
 */
package com.quanelor.remotedatasource.listing

import com.quanelor.data.listing.SaleInfo
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import java.math.BigDecimal

class SaleInfoRemoteEntityMapper {

    fun toSaleInfo(saleData: Map<String, Any>): SaleInfo {
        val sold = toSoldInfo(saleData)
        // The Rented result is returned even if it is empty as well, so the caller always receives
        // a SaleInfo.
        return if (!sold.isEmpty()) sold else toRentedInfo(saleData)
    }

    private fun toSoldInfo(saleData: Map<String, Any>): SaleInfo.Sold {
        val soldData = RemoteServiceUtil.getKeyValueAsMap("sold", saleData) ?: emptyMap()
        val value =     RemoteServiceUtil.getKeyValueAsBigDecimal("val", soldData) ?: BigDecimal(0)
        val info =      RemoteServiceUtil.getKeyValueAsString("info", soldData) ?: ""
        // The date comes from the outer sale map, not from "sold", and toRentedInfo reads it the
        // same way. A missing "val" becomes zero and a missing "info" becomes an empty string.
        val date =      RemoteServiceUtil.getKeyValueAsDate("date", saleData)
        return SaleInfo.Sold(value, info, date)
    }

    private fun toRentedInfo(saleData: Map<String, Any>): SaleInfo.Rented {
        val rentedData = RemoteServiceUtil.getKeyValueAsMap("rented", saleData) ?: emptyMap()
        val value =     RemoteServiceUtil.getKeyValueAsBigDecimal("val", rentedData) ?: BigDecimal(0)
        val date =      RemoteServiceUtil.getKeyValueAsDate("date", saleData)
        return SaleInfo.Rented(value, date)
    }

}
