/*
 * Turns the "sale" section of a listing record into one of three SaleInfo shapes. toSaleInfo first
 * checks whether the section marks the listing as sold. If it does, the "sold" sub-map yields a
 * PromiseDate or a Sold result, and otherwise a Rented result is built. In every case the date
 * comes from the sale section itself and the price from the nested sub-map, with -1.0 as the
 * default.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.data.listing.SaleInfo
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class SaleInfoRemoteEntityMapper {

    object RemoteSaleInfoKey {
        const val ListingType = "type"
        const val SoldType = "soldType"
        const val Sold = "sold"
        const val Rented = "rented"
    }

    fun toSaleInfo(saleData: Map<String, Any?>) = when {
        isListingTypeSold(saleData) -> saleData.toSoldInfo()
        else -> saleData.toRentedInfo()
    }

    /**
     * A non-empty "pp" string in the sale section selects PromiseDate and becomes its promiseDate.
     * Otherwise the result is Sold, which also carries the sold map's "info" text, or "" when that
     * is absent.
     */
    private fun Map<String, Any?>.toSoldInfo() = (RemoteServiceUtil.getKeyValueAsMap(SOLD_KEY, this) ?: mapOf<String, Any?>())
        .let {
            val propertyManagement = RemoteServiceUtil.getKeyValueAsString("pp", this) ?: ""
            when {
                propertyManagement.isNotEmpty() -> SaleInfo.PromiseDate(
                    price = RemoteServiceUtil.getKeyValueAsDouble("val", it, -1.0),
                    date = RemoteServiceUtil.getKeyValueAsLocalDate("date", this),
                    promiseDate = propertyManagement
                )

                else -> SaleInfo.Sold(
                    price = RemoteServiceUtil.getKeyValueAsDouble("val", it, -1.0),
                    info = RemoteServiceUtil.getKeyValueAsString("info", it) ?: "",
                    date = RemoteServiceUtil.getKeyValueAsLocalDate("date", this)
                )
            }
        }

    /**
     * Without a "rented" section, a Rented entry is still built from an empty map. That gives
     * price -1.0 and the date from the sale section.
     */
    private fun Map<String, Any?>.toRentedInfo() = RemoteServiceUtil.getKeyValueAsMap(RENTED_KEY, this)
        ?.let {
            SaleInfo.Rented(
                price = RemoteServiceUtil.getKeyValueAsDouble("val", it, -1.0),
                date = RemoteServiceUtil.getKeyValueAsLocalDate("date", this),
            )
        } ?: mapOf<String, Any?>()
        .let {
            SaleInfo.Rented(
                price = RemoteServiceUtil.getKeyValueAsDouble("val", it, -1.0),
                date = RemoteServiceUtil.getKeyValueAsLocalDate("date", this),
            )
        }

    /**
     * A listing counts as sold when either "type" or "soldType" equals the string "S". For
     * example, type "R" with soldType "S" is still sold, while an empty section falls through to
     * the rented branch.
     */
    private fun isListingTypeSold(saleData: Map<String, Any?>) =
        saleData[RemoteSaleInfoKey.ListingType] == "S" || saleData[RemoteSaleInfoKey.SoldType] == "S"

    private val SOLD_KEY = RemoteSaleInfoKey.Sold
    private val RENTED_KEY = RemoteSaleInfoKey.Rented
}
