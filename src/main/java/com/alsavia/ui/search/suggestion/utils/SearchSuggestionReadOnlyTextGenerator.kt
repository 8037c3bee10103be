package com.alsavia.ui.search.suggestion.utils

import android.content.Context
import android.util.TypedValue
import android.widget.TextView
import com.quanelor.data.autocompletegroup.Emplacement
import com.alsavia.ui.utils.TextFormatterUtil
import com.alsavia.ui.utils.UIUtil

/**
 * Works out which chips fit on one line of containerWidthPx, the joined text of those chips, and
 * how many are left out.
 */
class SearchSuggestionReadOnlyTextGenerator(
    val context: Context,
    private val allChips: List<Emplacement>,
    private val chipSeparator: String,
    private val chipTextSizePx: Int,
    private val containerWidthPx: Int
) {
    /** Number of chips which are not visible  */
    var notVisibleChipsCount: Int
    var visibleChipsAsText: String

    init {
        // Visible chips are always a leading run of allChips, so notVisibleChipsCount counts the
        // tail that was cut.
        var visibleChips: List<Emplacement> = generateCompletelyVisibleChips()

        // If we don't have completely visible chips, fall back to the first chip.
        visibleChips = if (visibleChips.isEmpty() && allChips.isNotEmpty()) {
            listOf(allChips[0])
        } else {
            visibleChips
        }
        val visibleChipsAsText = generateChipsAsText(visibleChips)
        this.visibleChipsAsText = visibleChipsAsText
        notVisibleChipsCount = allChips.size - visibleChips.size
    }

    /**
     * Generates the list of chips that can be seen in view.
     *
     * @return list of visible chips.
     */
    private fun generateCompletelyVisibleChips(): List<Emplacement> {
        var cumulatedSuggestionWidth = 0
        val visibleChips = mutableListOf<Emplacement>()
        for ((index, suggestion) in allChips.withIndex()) {
            var suggestionLabel = getSuggestionLabel(suggestion)

            // Add the separator to the label if current counter is not the first suggestion.
            if (index > 0) {
                // The separator counts toward the width, as it does in generateChipsAsText. For
                // example, with a 300 px container and widths 120, 100 and 110, the totals are
                // 120, 220 and 330, so two chips show.
                suggestionLabel = chipSeparator + suggestionLabel
            }
            cumulatedSuggestionWidth += getChipWidth(suggestionLabel)
            // Stops at the first chip that overflows. A shorter chip after it is never tried.
            if (cumulatedSuggestionWidth > containerWidthPx) {
                break
            }
            visibleChips += suggestion
        }
        return visibleChips
    }

    private fun getSuggestionLabel(emplacement: Emplacement): String {
        return TextFormatterUtil().removeHtmlTagsFromText(emplacement.labelWithSearchTag)
    }

    /**
     * Returns the width of the chip given its text.
     *
     * @param chipText The String displayed by the chip.
     * @return The width of the chip on the view.
     */
    private fun getChipWidth(chipText: String): Int {
        // A fresh TextView per label is measured at the chip text size, bounded by
        // containerWidthPx.
        return TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, chipTextSizePx.toFloat())
            text = chipText
        }.run {
            UIUtil.getViewSize(this, containerWidthPx).width
        }
    }

    private fun generateChipsAsText(visibleChips: List<Emplacement>): String {
        var chipsAsText = ""
        visibleChips.forEach { emplacement ->
            // Add the separator between the chips.
            if (chipsAsText.isNotEmpty()) {
                chipsAsText += chipSeparator
            }
            chipsAsText += getSuggestionLabel(emplacement)
        }
        return chipsAsText
    }
}
