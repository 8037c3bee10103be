/*
 * Picks the current language in three steps: the stored user choice, then the device language,
 * then the first supported language. The first two steps count only if their key matches an entry
 * in the supported list, and they return that entry rather than the source object. The supported
 * list is read lazily once per instance, so later updates to the application languages are not
 * seen by this instance.
 */
package com.quanelor.interactor.localization.language.impl

import com.quanelor.data.common.localization.Language
import com.quanelor.datasource.local.device.DeviceLocalDataSource
import com.quanelor.datasource.local.localization.language.CurrentLanguageLocalDataSource
import com.quanelor.interactor.localization.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor

class GetCurrentLanguageInteractorImpl(
    private val getApplicationLanguagesInteractor: GetApplicationLanguagesInteractor,
    private val currentLanguageLocalDataSource: CurrentLanguageLocalDataSource,
    private val deviceLocalDataSource: DeviceLocalDataSource
) : GetCurrentLanguageInteractor {

    // Resolved once, on first use
    private val supportedLanguages by lazy { getApplicationLanguagesInteractor.execute() }

    /**
     * If the stored key is missing from the supported list, the device language is tried next;
     * first() throws NoSuchElementException when the supported list is empty.
     */
    override fun execute(): Language =
        getCurrentApplicationLanguage()
            ?: getCurrentDeviceLanguage()
            ?: supportedLanguages.first()

    /**
     * Matches only by key, so a stored language whose key is no longer supported yields null here.
     */
    private fun getCurrentApplicationLanguage(): Language? =
        currentLanguageLocalDataSource.get().let {
            supportedLanguages.firstOrNull { supportedLanguage ->
                supportedLanguage.key == it.key
            }
        }

    /**
     * For example, with supported keys "en" and "fr" and a device key "de", this returns null and
     * execute falls back to the first supported language.
     */
    private fun getCurrentDeviceLanguage(): Language? =
        deviceLocalDataSource.getDevice().language.let {
            supportedLanguages.firstOrNull { supportedLanguage ->
                supportedLanguage.key == it.key
            }
        }
}
