package com.alsavia.ui.offmarketlisting.components.common

import android.widget.TableLayout
import android.widget.TableRow
import androidx.annotation.StringRes
import com.alsavia.ui.utils.UIUtil

/**
 * Base fragment that allows to show data in a table
 */
abstract class BaseUndefinedColumnCountFragment : BaseTableFragment() {

    /**
     * Construct and add table rows to the table layout
     * Label can either have 1 or 2 values. If the column count is 3, a second value column is added
     * (label + value1 + value2)
     */
    protected fun bindDetailsTable(items: List<Triple<Int, List<String>, Int>>) {
        // Each Triple is (label string resource, values, column count). The rows are cleared first
        // so that rebinding replaces them.
        binding.detailsTableLayout.removeAllViews()
        items.forEach { item ->
            binding.detailsTableLayout.addView(createTableRow(item.first, item.second, item.third))
            if (items.indexOf(item) < items.size - 1) {
                binding.detailsTableLayout.addView(UIUtil.getDividerView(context))
            }
        }
    }

    /**
     * Creates a row containing a label TextView and an undefined column count
     */
    private fun createTableRow(@StringRes labelRes: Int, values: List<String>, columnCount: Int): TableRow {
        return createTableViewRow().apply {
            createLabelTextView(getString(labelRes)).also {
                addView(it)
                (it.layoutParams as TableRow.LayoutParams).apply {
                    width = TableRow.LayoutParams.WRAP_CONTENT
                }
            }
            // An empty values list still gives an empty value cell, so every row has the same
            // number of columns.
            createValueTextView(if (values.isNotEmpty()) values[0] else "").also {
                addView(it)
                (it.layoutParams as TableRow.LayoutParams).apply {
                    width = 0
                    // With 3 columns, both value cells have weight 1 and split the remaining width
                    // equally.
                    weight = 1.0f
                }
            }

            // Only a count of exactly 3 adds a second value cell. Any other count gives label plus
            // one value, and values beyond index 1 are never shown.
            if (columnCount == 3) {
                createValueTextView(if (values.size > 1) values[1] else "").also {
                    addView(it)
                    (it.layoutParams as TableRow.LayoutParams).apply {
                        width = 0
                        weight = 1.0f
                    }
                }
            }
        }
    }

    private fun createTableViewRow(): TableRow {
        return TableRow(context).apply {
            layoutParams =
                TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT
                )
        }
    }
}
