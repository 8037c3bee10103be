/*
 * Normalizes a hex color string once at construction: every '#' is stripped, 6- or 8-digit values
 * are kept, shorter ones are right-padded with '0' to 6 and longer ones are cut to their first 6.
 * The output methods, equals and hashCode all read that normalized value; only isEmpty reads the
 * raw input.
 */
package com.quanelor.data.common

import kotlinx.serialization.Serializable

@Serializable
data class Color(private val hexColorString: String = "") {

    private val hexColor = parseHexColorString(hexColorString)

    private fun parseHexColorString(hexadecimalColor: String): String {
        val hexColorWithoutHashTag = removeHashTag(hexadecimalColor)

        return if (isValidHexColor(hexColorWithoutHashTag))
            hexColorWithoutHashTag
        else
            handleInvalidHexColorCharCount(hexColorWithoutHashTag)
    }

    private fun removeHashTag(hexColor: String) = hexColor.replace("#", "")

    private fun isValidHexColor(color: String): Boolean {
        val allowedCharCounts = listOf(6, 8)
        return allowedCharCounts.contains(color.length)
    }

    private fun handleInvalidHexColorCharCount(color: String): String {
        return when {
            // Lengths 0 to 5 are padded, e.g. "abc" becomes "abc000"; lengths 7 and 9 or more
            // reach the else branch.
            color.length < 6 -> fillMissingChars(color)
            else -> removeOversizeChars(color)
        }
    }

    private fun fillMissingChars(color: String): String {
        val missingChars = 6 - color.length
        var newColor = color

        repeat(missingChars) {
            newColor += '0'
        }

        return newColor
    }

    private fun removeOversizeChars(color: String): String = color.substring(0, 6)


    fun toHexadecimal() = "#$hexColor"


    fun toHexadecimalWithoutTransparency(): String {
        // An 8-digit value is read as alpha first, so "80FF0000" yields "#FF0000".
        return if (containTransparency(hexColor)) {
            "#" + hexColor.removeRange(0, 2).toString()
        } else {
            toHexadecimal()
        }
    }

    private fun containTransparency(hexCode: String) =
        hexCode.length == 6 + 2 // two extra digits for the transparency


    fun toHexadecimalWithoutHashTag() = hexColor

    override fun equals(other: Any?): Boolean {
        if (other !is Color)
            return false

        return this.toHexadecimalWithoutHashTag() == other.toHexadecimalWithoutHashTag()
    }

    override fun hashCode(): Int {
        return hexColor.hashCode()
    }

    /**
     * Checks the raw input, so Color() is empty even though its normalized value is "000000".
     */
    fun isEmpty() = hexColorString.isEmpty()
}
