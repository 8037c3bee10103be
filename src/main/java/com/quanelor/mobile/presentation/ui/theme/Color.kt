/*
 * Declares fixed Compose color constants: primary, variant and secondary shades for a light and a
 * dark scheme, plus three gray background tones.
 */
package com.quanelor.mobile.presentation.ui.theme

import androidx.compose.ui.graphics.Color

val PrimaryLightColor = Color(0xFFCC0000)
val PrimaryVariantLightColor = Color(0xFFFF4F30)
val SecondaryLightColor = Color(0xFFCC0000)

val PrimaryDarkColor = Color(0xFF930000)
val PrimaryVariantDarkColor = Color(0xFFCC0000)
val SecondaryDarkColor = Color(0xFFCC0000)


val LightGrayBackgroundColor = Color(0x0B4D4D4D)
val LighterGrayBackgroundColorPicker = Color(0xFFF7F7F7)
val LightGrayLineBackgroundColor = Color(0xFFF9F9F9)
