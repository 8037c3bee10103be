package com.alsavia.ui.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.text.HtmlCompat
import java.util.regex.Pattern

/**
 * Formats the texts of the search suggestions, whose matched parts are marked with HTML tags.
 */
class TextFormatterUtil {

    /**
     * The text without its HTML tags (entities decoded).
     */
    fun removeHtmlTagsFromText(text: String?): String =
        HtmlCompat.fromHtml(text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    /**
     * The text with each match of [pattern] replaced by its first group, in bold. [tagCharsQty] is
     * the length of the opening and closing tags together, removed with each match.
     */
    fun highlightSearchTagInLabel(text: String, pattern: Pattern, tagCharsQty: Int): Spanned {
        val builder = SpannableStringBuilder()
        val matcher = pattern.matcher(text)
        var last = 0
        while (matcher.find()) {
            builder.append(text, last, matcher.start())
            val highlighted = matcher.group(1) ?: text.substring(matcher.start(), matcher.end() - tagCharsQty)
            val start = builder.length
            builder.append(highlighted)
            builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            last = matcher.end()
        }
        builder.append(text, last, text.length)
        return builder
    }
}
