/*
 * Contract for producing the Locale currently in effect for the app.
 */
package com.quanelor.interactor.localization.locale

import com.quanelor.data.common.localization.Locale

interface GetCurrentLocaleInteractor {
    fun execute(): Locale
}
