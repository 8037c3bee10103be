/*
 * Picks the language to use: the stored app language first, then the device language, then the
 * first supported language. Both lookups match by key against the supported list and return that
 * list's entry, so the result is always a supported entry. An empty list makes the last step
 * throw.
 */
package com.quanelor.interactor.language.impl

import com.quanelor.data.Language
import com.quanelor.datasource.local.language.CurrentLanguageLocalDataSource
import com.quanelor.datasource.local.language.DeviceLanguageLocalDataSource
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.language.GetCurrentLanguageInteractor

class GetCurrentLanguageInteractorImpl(
    private val getApplicationLanguagesInteractor: GetApplicationLanguagesInteractor,
    private val currentLanguageLocalDataSource: CurrentLanguageLocalDataSource,
    private val deviceLanguageLocalDataSource: DeviceLanguageLocalDataSource
) : GetCurrentLanguageInteractor {

    /**
     * Loaded once on first use and reused for the whole lifetime of this instance.
     */
    private val supportedLanguages by lazy { getApplicationLanguagesInteractor.execute() }

    override fun execute(): Language =
        getCurrentApplicationLanguage()
            ?: getCurrentDeviceLanguage()
            ?: supportedLanguages.first()

    private fun getCurrentApplicationLanguage(): Language? =
        currentLanguageLocalDataSource.get()?.let {
            supportedLanguages.firstOrNull { supportedLanguage ->
                supportedLanguage.key == it.key
            }
        }

    /**
     * Unlike the stored language, the device language is read without a null check before its key
     * is compared.
     */
    private fun getCurrentDeviceLanguage(): Language? =
        deviceLanguageLocalDataSource.execute().let {
            supportedLanguages.firstOrNull { supportedLanguage ->
                supportedLanguage.key == it.key
            }
        }
}
