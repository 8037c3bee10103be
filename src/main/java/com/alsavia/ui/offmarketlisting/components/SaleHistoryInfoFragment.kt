/*
 * Flattens a SaleHistoryInfo, whose fields are lists read by a shared sale index, into rows for a
 * table whose rows can differ in column count. bindData sets the title and passes the result of
 * parseSaleHistoryInfo to bindDetailsTable. For each index, parseSaleHistoryInfo asks addRow for
 * seven fields in a fixed order, so the rows come out grouped by sale.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.listing.offmarket.offmarketlisting.SaleHistoryInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseUndefinedColumnCountFragment

/**
 * Shows the sale history: for each sale (up to the longest list), one row per field that the
 * sale has a value for.
 */
class SaleHistoryInfoFragment : BaseUndefinedColumnCountFragment() {

    fun bindData(saleHistoryInfo: SaleHistoryInfo) {
        bindTitle(R.string.off_market_listing_sale_history_info_title)
        bindDetailsTable(parseSaleHistoryInfo(saleHistoryInfo))
    }

    private fun parseSaleHistoryInfo(saleHistoryInfo: SaleHistoryInfo): List<Triple<Int, List<String>, Int>> {
        val rows = mutableListOf<Triple<Int, List<String>, Int>>()
        with(saleHistoryInfo) {
            // maximumValuesSize() bounds the loop, and shorter lists just have nothing at the
            // higher indexes. For example, if it returns 3 and salePrices holds 2 entries, sale 2
            // gets no sale price row but still gets rows for its other fields.
            for (index in 0 until maximumValuesSize()) {
                addRow(rows, R.string.off_market_listing_sale_history_recording_date_label, recordingDates, index)
                addRow(rows, R.string.off_market_listing_sale_history_sale_price_label, salePrices, index)
                addRow(rows, R.string.off_market_listing_sale_history_nominal_label, nominals, index)
                addRow(rows, R.string.off_market_listing_sale_history_buyer_name_label, buyerNames, index)
                addRow(rows, R.string.off_market_listing_sale_history_seller_name_label, sellerNames, index)
                addRow(rows, R.string.off_market_listing_sale_history_document_number_label, documentNumbers, index)
                addRow(rows, R.string.off_market_listing_sale_history_document_type_label, documentTypes, index)
            }
        }
        return rows
    }

    /**
     * getOrNull turns an out-of-range index into null, and isNullOrBlank drops both null and blank
     * values. Each kept row is a Triple of the label resource id, a one-item value list, and the
     * number 2.
     */
    private fun addRow(rows: MutableList<Triple<Int, List<String>, Int>>, labelRes: Int, values: List<String>, index: Int) {
        val value = values.getOrNull(index)
        if (!value.isNullOrBlank()) {
            rows.add(Triple(labelRes, listOf(value), 2))
        }
    }
}
