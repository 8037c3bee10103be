/*
 * Resolves the supported application languages, preferring a locally stored list and otherwise the
 * defaults from the current application config. The config is only consulted when the stored list
 * is empty.
 */
package com.quanelor.interactor.localization.language.impl

import com.quanelor.data.common.localization.Language
import com.quanelor.datasource.local.localization.language.ApplicationLanguageLocalDataSource
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.localization.language.GetApplicationLanguagesInteractor

class GetApplicationLanguagesInteractorImpl(
    private val currentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val applicationLanguageLocalDataSource: ApplicationLanguageLocalDataSource
) : GetApplicationLanguagesInteractor {

    override fun execute(): List<Language> {
        // An empty stored list, for example before any update has been saved, falls back to the
        // config's defaultSupportedLanguages.
        return applicationLanguageLocalDataSource.get().ifEmpty {
            currentApplicationConfigInteractor.execute().defaultSupportedLanguages
        }
    }
}
