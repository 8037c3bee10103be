/*
 * Renders a DynamicTableConfig as a TableLayout with every column stretched to fill the width: an
 * optional bold header row, then data rows. The data rows are cut to moreLinkAfterRowCount unless
 * mustShowAllContent() is true, and each more / less toggle rebuilds the table from scratch
 * through fillModuleContent.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules

import android.graphics.Typeface
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.quanelor.data.listing.module.ListingModuleConfig
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment

/**
 * Listing module showing a table (header row and data rows), built in code. Past
 * moreLinkAfterRowCount rows a "more / less" button shows the rest.
 */
class ModuleTableFragment : ModuleContainerFragment() {

    private val tableConfig: ListingModuleConfig.DynamicTableConfig
        get() = listingModuleConfig as ListingModuleConfig.DynamicTableConfig

    override fun onResume() {
        super.onResume()
        notifyModuleLoaded()
    }

    override fun fillModuleContent() {
        val tableLayout = TableLayout(requireContext()).apply {
            isStretchAllColumns = true
            val padding = 16f.getDpToPx()
            setPadding(padding, 0, padding, 0)
        }
        val table = tableConfig.data
        // An empty header list adds no row, and the header never counts against the row limit: a
        // header and 10 rows with a limit of 4 shows the header plus 4 rows.
        if (table.headers.isNotEmpty()) {
            tableLayout.addView(getRow(table.headers, true))
        }
        val rows = if (mustShowAllContent()) table.rows else table.rows.take(tableConfig.moreLinkAfterRowCount)
        rows.forEach { tableLayout.addView(getRow(it, false)) }
        setContent(tableLayout)
    }

    /**
     * Rows may differ in cell count; the TableLayout takes its column count from the row with the
     * most cells.
     */
    private fun getRow(cells: List<String>, isHeader: Boolean): TableRow = TableRow(requireContext()).apply {
        cells.forEach { cell ->
            addView(TextView(context).apply {
                text = cell
                val padding = 4f.getDpToPx()
                setPadding(padding, padding, padding, padding)
                if (isHeader) setTypeface(typeface, Typeface.BOLD)
            })
        }
    }

    /**
     * Only data rows are compared with the limit, matching the cut made in fillModuleContent.
     */
    override fun isMoreOrLessAvailable(): Boolean =
        tableConfig.data.rows.size > tableConfig.moreLinkAfterRowCount

    override fun showMoreContent() {
        super.showMoreContent()
        fillModuleContent()
    }

    override fun showLessContent() {
        super.showLessContent()
        fillModuleContent()
    }

    companion object {
        fun newInstance(config: ListingModuleConfig.DynamicTableConfig): ModuleTableFragment {
            val fragment = ModuleTableFragment()
            newInstance(fragment, config)
            return fragment
        }
    }
}
