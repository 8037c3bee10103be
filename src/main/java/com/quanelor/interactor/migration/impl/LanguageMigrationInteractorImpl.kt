/*
 * Applies a legacy language through the set-current-language interactor, then clears the legacy
 * store so later runs find nothing.
 */
package com.quanelor.interactor.migration.impl

import com.quanelor.datasource.local.migration.language.LanguageLegacyLocalDataSource
import com.quanelor.interactor.localization.language.SetCurrentLanguageInteractor
import com.quanelor.interactor.migration.LanguageMigrationInteractor

class LanguageMigrationInteractorImpl(
    private val languageLegacyLocalDataSource: LanguageLegacyLocalDataSource,
    private val setCurrentLanguageInteractor: SetCurrentLanguageInteractor,
) : LanguageMigrationInteractor {

    override fun execute() {
        // Null means nothing to migrate; clear follows the set call, so a throwing set leaves the
        // legacy language for a retry.
        languageLegacyLocalDataSource.getLanguage()?.let {
            setCurrentLanguageInteractor.execute(it)
            languageLegacyLocalDataSource.clear()
        }
    }
}
