/*
 * Holds the branding colors in a state flow that starts as default BrandingColors, then takes the
 * interactor's result at construction and on each refresh.
 */
package com.quanelor.presentation.common

import com.quanelor.data.branding.BrandingColors
import com.quanelor.interactor.application.config.GetApplicationColorsInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ApplicationColorController (private val getApplicationColorsInteractor: GetApplicationColorsInteractor) {

    private var _colors = MutableStateFlow<BrandingColors>(
        BrandingColors()
    )

    val colors: StateFlow<BrandingColors>
        get() = _colors

    init {
        refresh()
    }

    fun refresh() {
        // tryEmit on a MutableStateFlow always succeeds, and collectors are not notified when the
        // colors are equal to the current ones.
        _colors.tryEmit(getApplicationColorsInteractor.execute())
    }
}
