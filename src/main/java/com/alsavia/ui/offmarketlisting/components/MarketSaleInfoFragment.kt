/*
 * Builds the market sale table from a MarketSaleInfo: a title first, then pairs of a localized
 * label and the raw value. Each of the eight fields, from recording date to seller name, is added
 * in that fixed order only when it holds non-whitespace text. Prices and dates are shown exactly
 * as stored, with no formatting here.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.MarketSaleInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

/**
 * Shows a titled two-column table of the last market sale, one row per non-blank field.
 */
class MarketSaleInfoFragment : BaseTwoColumnsTableFragment() {

    /**
     * Needs an attached fragment, because the labels are resolved with getString.
     */
    fun bindData(marketSaleInfo: MarketSaleInfo) {
        bindTitle(R.string.off_market_listing_market_sale_info_title)
        bindDetailsTable(parseMarketSaleInfo(marketSaleInfo))
    }

    /**
     * Example: a sale with a price and an owner name but blank dates yields two rows, the price
     * first and then the owner.
     */
    private fun parseMarketSaleInfo(marketSaleInfo: MarketSaleInfo): List<LabelValue> {
        val items = mutableListOf<LabelValue>()
        with(marketSaleInfo) {
            addIfNotBlank(items, R.string.off_market_listing_market_sale_recording_date_label, recordingDate)
            addIfNotBlank(items, R.string.off_market_listing_market_sale_sale_date_label, saleDate)
            addIfNotBlank(items, R.string.off_market_listing_market_sale_sale_price_label, salePrice)
            addIfNotBlank(items, R.string.off_market_listing_market_sale_price_per_square_feet_label, pricePerSquareFeet)
            addIfNotBlank(items, R.string.off_market_listing_market_sale_deed_type_label, deedType)
            addIfNotBlank(items, R.string.off_market_listing_market_sale_owner_name_label, ownerName)
            addIfNotBlank(items, R.string.off_market_listing_market_sale_secondary_owner_name_label, secondaryOwnerName)
            addIfNotBlank(items, R.string.off_market_listing_market_sale_seller_name_label, sellerName)
        }
        return items
    }

    private fun addIfNotBlank(items: MutableList<LabelValue>, labelRes: Int, value: String) {
        // A blank value drops the whole row, label included, rather than showing an empty cell.
        if (value.isNotBlank()) {
            items.add(LabelValue(getString(labelRes), value))
        }
    }
}
