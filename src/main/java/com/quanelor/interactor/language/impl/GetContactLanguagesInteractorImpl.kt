/*
 * Returns the contact languages straight from the local data source. Unlike the application
 * languages, an empty list is returned as is, with no fallback.
 */
package com.quanelor.interactor.language.impl

import com.quanelor.data.Language
import com.quanelor.datasource.local.language.ContactLanguageLocalDataSource
import com.quanelor.interactor.language.GetContactLanguagesInteractor

class GetContactLanguagesInteractorImpl(
    private val contactLanguageLocalDataSource: ContactLanguageLocalDataSource
) : GetContactLanguagesInteractor {

    override fun execute(): List<Language> = contactLanguageLocalDataSource.get()
}
