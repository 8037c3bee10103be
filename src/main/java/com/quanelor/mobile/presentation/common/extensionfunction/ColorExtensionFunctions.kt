/*
 * Converts the data-layer Color to Compose colors by parsing the hexadecimal strings it produces,
 * with or without transparency, or darkening it in HSV space.
 */
package com.quanelor.mobile.presentation.common.extensionfunction

import android.graphics.Color.HSVToColor
import android.graphics.Color.colorToHSV
import android.graphics.Color.parseColor
import androidx.compose.ui.graphics.Color as ComposeColor
import com.quanelor.data.common.Color

fun Color.toComposeColor(): ComposeColor = ComposeColor(parseColor(this.toHexadecimalWithoutTransparency()))

fun Color.toComposeColorWithAlpha(): ComposeColor = ComposeColor(parseColor(this.toHexadecimal()))

fun Color.toComposeDarkerColor(darkenFactor: Float): ComposeColor {
    val color = parseColor(this.toHexadecimalWithoutTransparency())
    val hsv = FloatArray(3)
    colorToHSV(color, hsv)
    // Scales only the value (brightness) channel, keeping hue and saturation; for example, factor
    // 0.8 turns value 1.0 into 0.8.
    hsv[2] *= darkenFactor
    return ComposeColor(HSVToColor(hsv))
}
