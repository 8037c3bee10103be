/*
 * Holds a six-character hex color, normalized once at construction from a loose input string.
 * Equality and hashing use the normalized form, so inputs that normalize alike compare equal.
 */
package com.quanelor.data

import java.io.Serializable

data class Color(val hexColorString: String = "") : Serializable {

    private val hexColor: String = validateHexColorString()

    private fun validateHexColorString(): String {
        // Every '#' is stripped first. An eight-character value drops its first two characters,
        // shorter values are right-padded with '0', and other lengths keep their first six. For
        // example, "#80FF0000" gives "FF0000" and "#ABC" gives "ABC000".
        var color = removeHashTag(hexColorString)
        if (!isValidHexColor(color)) {
            if (containTransparency(color)) {
                color = removeTransparency(color)
            } else {
                color = handleInvalidHexColorCharCount(color)
            }
        }
        return color
    }

    private fun removeHashTag(hexColor: String) = hexColor.replace("#", "")

    private fun isValidHexColor(color: String) = color.length == 6

    private fun containTransparency(color: String) = color.length == 8

    private fun removeTransparency(color: String) = color.removeRange(0, 2)

    private fun handleInvalidHexColorCharCount(color: String): String {
        return if (color.length < 6) {
            fillMissingChars(color)
        } else {
            removeOversizeChars(color)
        }
    }

    private fun fillMissingChars(color: String): String {
        var filled = color
        for (i in 0 until 6 - color.length) {
            filled += "0"
        }
        return filled
    }

    private fun removeOversizeChars(color: String): String {
        return color.substring(0, 6)
    }

    fun toHexWithHashTag(): String {
        return "#${hexColor}"
    }

    fun toHexWithoutHashTag() = hexColor

    override fun equals(other: Any?): Boolean {
        if (other !is Color) {
            return false
        }
        return toHexWithoutHashTag() == other.toHexWithoutHashTag()
    }

    override fun hashCode(): Int {
        return hexColor.hashCode()
    }

    /**
     * Checks the raw input rather than the normalized value, which is "000000" for an empty
     * string.
     */
    fun isEmpty() = hexColorString.isEmpty()

}
