/*
 * Lays out a TextConfig's label / value pairs as bold labels over plain text, spending a character
 * budget across the values in order. When not everything is shown, the value that crosses the
 * budget is cut and given an ellipsis, and later pairs are dropped; the toggles rebuild the layout
 * with the other choice.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import com.quanelor.data.listing.module.ListingModuleConfig
import com.alsavia.ui.common.extensionfunctions.getDpToPx
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment

/**
 * Listing module showing label / text paragraphs, built in code. Past moreLinkAfterCharCount
 * characters the text is cut and a "more / less" button shows the rest.
 */
class ModuleTextFragment : ModuleContainerFragment() {

    private val textConfig: ListingModuleConfig.TextConfig
        get() = listingModuleConfig as ListingModuleConfig.TextConfig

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
        // Characters still allowed before the text is cut, when only part of it is shown.
        var remainingChars = textConfig.moreLinkAfterCharCount
        for (labelValue in textConfig.data) {
            // Labels don't count against the budget; only values do, as in isMoreOrLessAvailable.
            if (!mustShowAllContent() && remainingChars <= 0) break

            if (!labelValue.label.isNullOrBlank()) {
                rootLayout.addView(TextView(requireContext()).apply {
                    text = labelValue.label
                    setTypeface(typeface, Typeface.BOLD)
                })
            }
            var value = labelValue.value.orEmpty()
            if (!mustShowAllContent() && value.length > remainingChars) {
                value = value.take(remainingChars).trimEnd() + "…"
            }
            // The budget is charged the length actually shown, ellipsis included: with 10 left,
            // "Hello world again" becomes "Hello worl…" (11 chars), leaving -1, so the next pair
            // ends the loop.
            remainingChars -= value.length
            rootLayout.addView(TextView(requireContext()).apply { text = value })
        }
        setContent(rootLayout)
    }

    /**
     * A limit of 0 or less never offers the button, and null values count as empty.
     */
    override fun isMoreOrLessAvailable(): Boolean =
        textConfig.moreLinkAfterCharCount > 0 &&
            textConfig.data.sumOf { it.value.orEmpty().length } > textConfig.moreLinkAfterCharCount

    override fun showMoreContent() {
        super.showMoreContent()
        fillModuleContent()
    }

    override fun showLessContent() {
        super.showLessContent()
        fillModuleContent()
    }

    companion object {
        fun newInstance(config: ListingModuleConfig.TextConfig): ModuleTextFragment {
            val fragment = ModuleTextFragment()
            newInstance(fragment, config)
            return fragment
        }
    }
}
