/*
 * Contract for obtaining the branding colors the application should currently use.
 */
package com.quanelor.interactor.application.config

import com.quanelor.data.branding.BrandingColors

interface GetApplicationColorsInteractor {
    fun execute(): BrandingColors
}
