/*
 * Builds the current Locale from two other interactors: the country field of the current
 * application config, and the current language. Both are fetched fresh on every call, so nothing
 * is cached between calls.
 */
package com.quanelor.interactor.localization.locale.impl

import com.quanelor.data.common.localization.Locale
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.localization.locale.GetCurrentLocaleInteractor

class GetCurrentLocaleInteractorImpl(
    private val getCurrentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val getCurrentLanguageInteractor: GetCurrentLanguageInteractor
) : GetCurrentLocaleInteractor {

    /**
     * Kotlin evaluates arguments left to right, so the config is read before the language.
     */
    override fun execute(): Locale {
        return Locale(
            getCurrentApplicationConfigInteractor.execute().country,
            getCurrentLanguageInteractor.execute()
        )
    }
}
