/*
 * Lists the application languages from local storage. When the stored list is empty, it falls back
 * to the current configuration's default supported languages.
 */
package com.quanelor.interactor.language.impl

import com.quanelor.data.Language
import com.quanelor.datasource.local.language.ApplicationLanguageLocalDataSource
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor

class GetApplicationLanguagesInteractorImpl(
    private val currentApplicationConfigInteractor: GetCurrentApplicationConfigInteractor,
    private val applicationLanguageLocalDataSource: ApplicationLanguageLocalDataSource
) : GetApplicationLanguagesInteractor {

    override fun execute(): List<Language> {
        // ifEmpty reads the configuration only for an empty list. A stored list holding even one
        // language is returned as is, without the defaults being added.
        return applicationLanguageLocalDataSource.get().ifEmpty {
            currentApplicationConfigInteractor.execute().defaultSupportedLanguages
        }
    }
}
