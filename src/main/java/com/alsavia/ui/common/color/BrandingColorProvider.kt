package com.alsavia.ui.common.color

import androidx.annotation.ColorInt
import com.quanelor.data.branding.BrandingConfig
import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSource
import com.quanelor.interactor.application.config.GetApplicationColorsInteractor
import com.quanelor.interactor.branding.GetDefaultBrandingColorsInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Gives the colors the UI paints with: the current application colors (branding colors when a
 * branding is active) and the default branding colors.
 *
 * Kotlin callers read the colors either as properties (`accentColor`) or through the getters
 * (`getAccentColor()`); Java callers use the getters.
 */
class BrandingColorProvider(
    private val colorParser: ColorParser,
    private val getInteractor: GetApplicationColorsInteractor,
    private val getDefaultBrandingColorsInteractor: GetDefaultBrandingColorsInteractor
) : KoinComponent {

    @get:JvmName("primaryColorValue")
    @get:ColorInt
    val primaryColor: Int
        get() = getPrimaryColor()

    @get:JvmName("accentColorValue")
    @get:ColorInt
    val accentColor: Int
        get() = getAccentColor()

    @ColorInt
    fun getPrimaryColor(): Int = colorParser.parse(getInteractor.execute().primary)

    @ColorInt
    fun getAccentColor(): Int = colorParser.parse(getInteractor.execute().accent)

    @ColorInt
    fun getVariantColor(): Int = colorParser.parse(getInteractor.execute().variant)

    @ColorInt
    fun getDefaultPrimaryColor(): Int = colorParser.parse(getDefaultBrandingColorsInteractor.execute().primary)

    @ColorInt
    fun getDefaultAccentColor(): Int = colorParser.parse(getDefaultBrandingColorsInteractor.execute().accent)

    @ColorInt
    fun getDefaultVariantColor(): Int = colorParser.parse(getDefaultBrandingColorsInteractor.execute().variant)

    /**
     * The stored branding config, or an empty one when no branding is stored.
     */
    fun getCurrentBrandingConfig(): BrandingConfig =
        get<BrandingConfigLocalDataSource>().get() ?: BrandingConfig()
}
