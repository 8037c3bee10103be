/*
 * Returns the contact languages exactly as the local data source holds them, with no fallback when
 * that list is empty.
 */
package com.quanelor.interactor.localization.language.impl

import com.quanelor.data.common.localization.Language
import com.quanelor.datasource.local.localization.language.ContactLanguageLocalDataSource
import com.quanelor.interactor.localization.language.GetContactLanguagesInteractor

class GetContactLanguagesInteractorImpl(
    private val contactLanguageLocalDataSource: ContactLanguageLocalDataSource
) : GetContactLanguagesInteractor {

    override fun execute(): List<Language> = contactLanguageLocalDataSource.get()
}
