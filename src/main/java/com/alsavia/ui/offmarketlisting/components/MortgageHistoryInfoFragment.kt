/*
 * Flattens the parallel lists of a MortgageHistoryInfo into rows for a table base class with a
 * variable column count. The code treats entries at the same index across the seven lists as one
 * mortgage. The loop runs to the length of the longest list. For each index it emits up to seven
 * rows, one per field, and skips a field whose list is too short or whose value is blank.
 */
package com.alsavia.ui.offmarketlisting.components

import com.quanelor.data.listing.offmarket.offmarketlisting.MortgageHistoryInfo
import com.alsavia.R
import com.alsavia.ui.offmarketlisting.components.common.BaseUndefinedColumnCountFragment

/**
 * Shows the mortgage history: for each mortgage (up to the longest list), one row per field that
 * the mortgage has a value for.
 */
class MortgageHistoryInfoFragment : BaseUndefinedColumnCountFragment() {

    fun bindData(mortgageHistoryInfo: MortgageHistoryInfo) {
        bindTitle(R.string.off_market_listing_mortgage_history_info_title)
        bindDetailsTable(parseMortgageHistoryInfo(mortgageHistoryInfo))
    }

    /**
     * Each row is a Triple of the label resource id, a one-element list holding the value, and the
     * constant 2 that addRow always passes.
     */
    private fun parseMortgageHistoryInfo(mortgageHistoryInfo: MortgageHistoryInfo): List<Triple<Int, List<String>, Int>> {
        val rows = mutableListOf<Triple<Int, List<String>, Int>>()
        with(mortgageHistoryInfo) {
            // Example: with three dates and two amounts, the loop covers indexes 0 to 2, and at
            // index 2 the amount row is skipped because getOrNull returns null.
            val size = maxOf(
                mortgageDates.size,
                mortgageAmounts.size,
                mortgageLenders.size,
                mortgageCodes.size,
                mortgageTerms.size,
                firstBorrowerNames.size,
                secondBorrowerNames.size
            )
            // Rows are grouped by mortgage, so all fields of index 0 come before any field of
            // index 1.
            for (index in 0 until size) {
                addRow(rows, R.string.off_market_listing_mortgage_history_date_label, mortgageDates, index)
                addRow(rows, R.string.off_market_listing_mortgage_history_amount_label, mortgageAmounts, index)
                addRow(rows, R.string.off_market_listing_mortgage_history_lender_label, mortgageLenders, index)
                addRow(rows, R.string.off_market_listing_mortgage_history_code_label, mortgageCodes, index)
                addRow(rows, R.string.off_market_listing_mortgage_history_term_label, mortgageTerms, index)
                addRow(rows, R.string.off_market_listing_mortgage_history_first_borrower_label, firstBorrowerNames, index)
                addRow(rows, R.string.off_market_listing_mortgage_history_second_borrower_label, secondBorrowerNames, index)
            }
        }
        return rows
    }

    private fun addRow(rows: MutableList<Triple<Int, List<String>, Int>>, labelRes: Int, values: List<String>, index: Int) {
        // getOrNull stops a shorter list from throwing IndexOutOfBoundsException; isNullOrBlank
        // then skips both missing and blank values.
        val value = values.getOrNull(index)
        if (!value.isNullOrBlank()) {
            // The label goes out as a resource id rather than a resolved string, so this fragment
            // never calls getString itself.
            rows.add(Triple(labelRes, listOf(value), 2))
        }
    }
}
