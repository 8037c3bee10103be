/*
 * Maps the app's color themes and the injected branding colors onto Material buttons, text fields,
 * text views, image backgrounds and plain views as data-binding adapters. Colors from a theme pass
 * through the private getColor extension, and every adapter gets the branding provider from Koin
 * through getBrandingColorProvider. Adapters whose value parameter is a nullable Any never read
 * it, so setting the attribute alone applies their colors. The toggle-group adapter uses fixed
 * black, white and light gray instead of branding colors.
 */
package com.alsavia.ui.common.bindingadapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CheckResult
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.quanelor.data_old.AppColorTheme
import com.alsavia.R
import com.alsavia.ui.common.color.BrandingColorProvider

import org.koin.java.KoinJavaComponent.inject

@BindingAdapter("buttonColor")
fun setButtonColor(
    button: MaterialButton,
    appColorTheme: AppColorTheme
) {
    button.backgroundTintList = ColorStateList.valueOf(appColorTheme.getColor())
}

/**
 * The bound value is ignored, and NEUTRAL resolves through getColor to the provider's variant
 * color.
 */
@BindingAdapter("hotsheetButtonColor")
fun setHotsheetButtonColor(
    view: MaterialButton,
    aNullObject: Any?
) {
    view.backgroundTintList =
        ColorStateList.valueOf(AppColorTheme.NEUTRAL.getColor())
}

@BindingAdapter("viewTourTitleTextColor")
fun setViewTourTitleColor(
    view: TextView,
    color: Any?
) {
    val brandingColorProvider = getBrandingColorProvider()
    view.setTextColor(brandingColorProvider.getAccentColor())
}

@BindingAdapter("outlinedTextFieldColor")
fun setOutlinedTextFieldColor(
    textInputLayout: TextInputLayout,
    aNullObject: Any?
) {
    // The outline color is chosen once, when binding, from isEnabled, so enabling the field later
    // does not change its stroke. The hint and helper colors come from a state list and follow the
    // enabled state by themselves.
    val brandingColorProvider = getBrandingColorProvider()
    val primaryColor = brandingColorProvider.getPrimaryColor()
    val disabledColor = ContextCompat.getColor(textInputLayout.context, R.color.common_icon_deactivated_lighter_color)
    val outlineColor = if (textInputLayout.isEnabled) primaryColor else disabledColor
    val textColor = getOutlinedTextFieldColors(
        enabledColor = primaryColor,
        disabledColor = disabledColor
    )
    textInputLayout.setBoxStrokeColor(outlineColor)
    textInputLayout.setHintTextColor(textColor)
    textInputLayout.setHelperTextColor(textColor)
}

/**
 * Builds a two-entry state list where each state set pairs by index with a color, and the first
 * set that matches wins. A view without state_enabled gets disabledColor; an enabled view gets
 * enabledColor.
 */
@CheckResult
private fun getOutlinedTextFieldColors(
    @ColorInt
    enabledColor: Int,
    @ColorInt
    disabledColor: Int
): ColorStateList {
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_enabled)
    )
    val color = intArrayOf(
        disabledColor, // disabled,
        enabledColor // enabled,
    )
    return ColorStateList(states, color)
}

@BindingAdapter("buttonTextColor")
fun setButtonTextColor(
    button: MaterialButton,
    appColorTheme: AppColorTheme
) {
    button.setTextColor(appColorTheme.getColor())
}

@BindingAdapter("buttonRippleColor")
fun setButtonRippleColor(
    button: MaterialButton,
    appColorTheme: AppColorTheme
) {
    button.rippleColor =
        ColorStateList.valueOf(appColorTheme.getColor())
}

@BindingAdapter("outlinedToggleGroupButtonColor")
fun setOutlinedToggleGroupButtonColor(
    button: MaterialButton,
    aNullObject: Any?
) {
    // All three state lists below share these state sets, so each color array must stay in the
    // same unchecked-then-checked order.
    val states = arrayOf(
        intArrayOf(-android.R.attr.state_checked), // unchecked
        intArrayOf(android.R.attr.state_checked) // checked
    )
    val strokeColor = ColorStateList(
        states, intArrayOf(
            Color.LTGRAY, // unchecked color
            Color.BLACK // checked color
        )
    )
    val backgroundTintList = ColorStateList(
        states, intArrayOf(
            Color.WHITE, // unchecked color
            Color.BLACK // checked color
        )
    )
    val textColorList = ColorStateList(
        states, intArrayOf(
            Color.BLACK, // unchecked color
            Color.WHITE // checked color
        )
    )
    button.setTextColor(textColorList)
    button.strokeColor = strokeColor
    button.rippleColor =
        ColorStateList.valueOf(Color.BLACK) // same for all states
    // The icon reuses the text state list, so the icon always matches the text: black when
    // unchecked, white when checked.
    button.iconTint = textColorList
    button.backgroundTintList = backgroundTintList
}

@BindingAdapter("backgroundColor")
fun setBackgroundColor(
    view: View,
    appColorTheme: AppColorTheme
) {
    view.setBackgroundColor(appColorTheme.getColor())
}

/**
 * Only ACCENT maps to the accent color. Every other value, including NEUTRAL, maps to the variant
 * color.
 */
private fun AppColorTheme.getColor(): Int {
    val brandingColorProvider = getBrandingColorProvider()
    return if (this === AppColorTheme.ACCENT) brandingColorProvider.getAccentColor() else brandingColorProvider.getVariantColor()
}

/**
 * Resolves the provider from Koin's global container on every call, so Koin must be started before
 * any binding runs.
 */
private fun getBrandingColorProvider(): BrandingColorProvider {
    return inject<BrandingColorProvider>(BrandingColorProvider::class.java).value
}

@BindingAdapter("tintAccentColor")
fun tintAccentColorAdapter(
    imageView: ImageView,
    aNullObject: Any?
) {
    // decide on accent color
    val brandingColorProvider = getBrandingColorProvider()
    val accentColor = brandingColorProvider.getAccentColor()
    // The tint applies only when the background is a GradientDrawable; any other background, or
    // none, is left untouched.
    val gradientDrawable = imageView.background as? GradientDrawable
    gradientDrawable?.setColor(ColorStateList.valueOf(accentColor))
}
