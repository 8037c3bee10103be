package com.quanelor.interactor.localization.language

import com.quanelor.data.common.localization.Language

/**
 * Following rules are applied to determine the current language in CERTAIN order:
 * - either the user selected language (= application level settings)
 * - or the device language if it is amongst the supported application languages
 * - or the first supported application language.
 */
interface GetCurrentLanguageInteractor {
    /**
     * Every candidate must match a supported language by key, and the supported list must not be
     * empty.
     */
    fun execute(): Language
}
