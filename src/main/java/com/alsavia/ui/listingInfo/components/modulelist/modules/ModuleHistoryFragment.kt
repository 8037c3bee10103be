/*
 * Turns the listing's history into rows of three equal-width cells (date, coloured event label,
 * price), added below whatever the inflated module layout already holds. Every item is always
 * added: fillModuleContent never consults mustShowAllContent, and it inflates a new layout on each
 * call before passing it to setContent.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules

import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quanelor.core_old.toJavaDate
import com.quanelor.data.listing.module.HistoryItem
import com.quanelor.data.listing.module.ListingModuleConfig
import com.alsavia.databinding.ListingInfoModuleHistoryFragBinding
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment
import unnamed.parseColor

/**
 * Listing module showing the listing's history (date, event in its colour, price), one row per
 * item, added in code to the module's layout.
 */
class ModuleHistoryFragment : ModuleContainerFragment() {

    private val historyConfig: ListingModuleConfig.HistoryConfig
        get() = listingModuleConfig as ListingModuleConfig.HistoryConfig

    /**
     * Reports the module as loaded on each resume, not only the first one.
     */
    override fun onResume() {
        super.onResume()
        notifyModuleLoaded()
    }

    override fun fillModuleContent() {
        val binding = ListingInfoModuleHistoryFragBinding.inflate(layoutInflater)
        val rootLayout = binding.root as ViewGroup
        val padding = 16f.getDpToPx()
        // Horizontal padding only; each row adds its own 4 dp above and below.
        rootLayout.setPadding(padding, 0, padding, 0)
        historyConfig.history.forEach { rootLayout.addView(getHistoryRow(it)) }
        setContent(rootLayout)
    }

    private fun getHistoryRow(item: HistoryItem): LinearLayout = LinearLayout(requireContext()).apply {
        orientation = LinearLayout.HORIZONTAL
        val padding = 4f.getDpToPx()
        setPadding(0, padding, 0, padding)
        // An undated item leaves the date column empty.
        addView(getCell(item.date?.let { DateFormat.getDateFormat(context).format(it.toJavaDate()) }.orEmpty()))
        addView(getCell(item.label).apply { setTextColor(item.color.parseColor()) })
        addView(getCell(item.price))
    }

    /**
     * A width of 0 with weight 1 makes the row split its width evenly, so each of the three cells
     * gets a third whatever its text length.
     */
    private fun getCell(value: String): TextView = TextView(requireContext()).apply {
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
        text = value
    }

    companion object {
        fun newInstance(config: ListingModuleConfig.HistoryConfig): ModuleHistoryFragment {
            val fragment = ModuleHistoryFragment()
            newInstance(fragment, config)
            return fragment
        }
    }
}
