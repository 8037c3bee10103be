/*
 * Turns a MortgageInfo into the rows of a titled two-column table. bindData sets the title and
 * then passes the rows from parseMortgageInfo to bindDetailsTable. parseMortgageInfo checks seven
 * fields in a fixed order, and addIfNotBlank keeps only the fields that have visible text, each
 * paired with its label string. The table rows follow the order of those calls, so moving a call
 * moves its row.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseTwoColumnsTableFragment

/**
 * Shows a titled two-column table of the current mortgage, one row per non-blank field.
 */
class MortgageInfoFragment : BaseTwoColumnsTableFragment() {

    fun bindData(mortgageInfo: MortgageInfo) {
        bindTitle(R.string.off_market_listing_mortgage_info_title)
        bindDetailsTable(parseMortgageInfo(mortgageInfo))
    }

    /**
     * With all seven fields blank, the returned list is empty.
     */
    private fun parseMortgageInfo(mortgageInfo: MortgageInfo): List<LabelValue> {
        val items = mutableListOf<LabelValue>()
        with(mortgageInfo) {
            addIfNotBlank(items, R.string.off_market_listing_mortgage_cash_down_label, cashDown)
            addIfNotBlank(items, R.string.off_market_listing_mortgage_lender_label, lender)
            addIfNotBlank(items, R.string.off_market_listing_mortgage_company_title_label, companyTitle)
            addIfNotBlank(items, R.string.off_market_listing_mortgage_first_amount_label, firstMortgageAmount)
            addIfNotBlank(items, R.string.off_market_listing_mortgage_first_interest_rate_label, firstInterestRate)
            addIfNotBlank(items, R.string.off_market_listing_mortgage_second_amount_label, secondMortgageAmount)
            addIfNotBlank(items, R.string.off_market_listing_mortgage_second_interest_rate_label, secondInterestRate)
        }
        return items
    }

    /**
     * Whitespace-only text counts as blank, so a value of "  " adds no row. The label is resolved
     * with getString here, so the fragment must be attached to a context when this runs.
     */
    private fun addIfNotBlank(items: MutableList<LabelValue>, labelRes: Int, value: String) {
        if (value.isNotBlank()) {
            items.add(LabelValue(getString(labelRes), value))
        }
    }
}
