package com.alsavia.ui.common.color

import androidx.annotation.ColorInt
import com.quanelor.data.common.Color

/**
 * Turns a [Color] of the data layer into an Android color int.
 */
class ColorParser {

    /**
     * An empty or unreadable color gives [fallbackColor].
     */
    @ColorInt
    fun parse(color: Color, @ColorInt fallbackColor: Int = android.graphics.Color.BLACK): Int {
        if (color.isEmpty()) {
            return fallbackColor
        }
        return try {
            android.graphics.Color.parseColor(color.toHexadecimal())
        } catch (e: IllegalArgumentException) {
            fallbackColor
        }
    }
}
