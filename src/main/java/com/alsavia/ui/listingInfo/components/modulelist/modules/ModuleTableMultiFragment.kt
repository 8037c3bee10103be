/*
 * Stacks several titled label / value tables in one vertical layout, with the row limit spent
 * across all of them in order rather than per table. fillModuleContent walks the tables while rows
 * remain in the budget and cuts the last table it reaches; isMoreOrLessAvailable compares the
 * total row count with the same limit, and both toggles rebuild the layout.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import com.quanelor.data.label.LabelValue
import com.quanelor.data.listing.module.ListingModuleConfig
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment

/**
 * Listing module showing several titled label / value tables, built in code. Past
 * moreLinkAfterRowCount rows (all tables together) a "more / less" button shows the rest.
 */
class ModuleTableMultiFragment : ModuleContainerFragment() {

    private val tablesConfig: ListingModuleConfig.MultipleTableConfig
        get() = listingModuleConfig as ListingModuleConfig.MultipleTableConfig

    override fun onResume() {
        super.onResume()
        notifyModuleLoaded()
    }

    override fun fillModuleContent() {
        val rootLayout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val padding = 16f.getDpToPx()
            setPadding(padding, 0, padding, 0)
        }
        // Shared row budget: with tables of 3, 4 and 2 rows and a limit of 5, the first shows 3
        // rows, the second its title and 2 rows, and the third is skipped; since 9 > 5, the button
        // is offered.
        var remainingRows = tablesConfig.moreLinkAfterRowCount
        for (table in tablesConfig.tables) {
            // Once the budget is spent the loop stops, so later titles are not shown either. A
            // limit of 0 or less shows nothing until everything is shown, and take never receives
            // a negative count.
            if (!mustShowAllContent() && remainingRows <= 0) break

            if (table.title.isNotBlank()) {
                rootLayout.addView(TextView(requireContext()).apply {
                    text = table.title
                    setTypeface(typeface, Typeface.BOLD)
                    val padding = 8f.getDpToPx()
                    setPadding(0, padding, 0, padding / 2)
                })
            }
            val rows = if (mustShowAllContent()) table.rows else table.rows.take(remainingRows)
            remainingRows -= rows.size
            // Column 1, the values, takes the leftover width; labels keep their natural width plus
            // 8 dp on the right.
            val tableLayout = TableLayout(requireContext()).apply { setColumnStretchable(1, true) }
            rows.forEach { tableLayout.addView(getRow(it)) }
            rootLayout.addView(tableLayout)
        }
        setContent(rootLayout)
    }

    private fun getRow(labelValue: LabelValue): TableRow = TableRow(requireContext()).apply {
        val padding = 4f.getDpToPx()
        addView(TextView(context).apply {
            text = labelValue.label
            setPadding(0, padding, padding * 2, padding)
        })
        addView(TextView(context).apply {
            text = labelValue.value
            setPadding(0, padding, 0, padding)
        })
    }

    override fun isMoreOrLessAvailable(): Boolean =
        tablesConfig.tables.sumOf { it.rows.size } > tablesConfig.moreLinkAfterRowCount

    override fun showMoreContent() {
        super.showMoreContent()
        fillModuleContent()
    }

    override fun showLessContent() {
        super.showLessContent()
        fillModuleContent()
    }

    companion object {
        fun newInstance(config: ListingModuleConfig.MultipleTableConfig): ModuleTableMultiFragment {
            val fragment = ModuleTableMultiFragment()
            newInstance(fragment, config)
            return fragment
        }
    }
}
