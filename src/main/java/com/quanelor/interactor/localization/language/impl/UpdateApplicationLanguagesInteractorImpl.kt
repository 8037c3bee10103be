/*
 * Overwrites the stored application languages with the given list. Storing an empty list makes
 * GetApplicationLanguagesInteractorImpl fall back to the config's default supported languages.
 */
package com.quanelor.interactor.localization.language.impl

import com.quanelor.data.common.localization.Language
import com.quanelor.datasource.local.localization.language.ApplicationLanguageLocalDataSource
import com.quanelor.interactor.localization.language.UpdateApplicationLanguagesInteractor

class UpdateApplicationLanguagesInteractorImpl(
    private val applicationLanguageLocalDataSource: ApplicationLanguageLocalDataSource
) : UpdateApplicationLanguagesInteractor {

    override fun execute(languages: List<Language>) {
        applicationLanguageLocalDataSource.update(languages)
    }
}
