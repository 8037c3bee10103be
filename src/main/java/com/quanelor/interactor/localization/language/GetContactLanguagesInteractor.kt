/*
 * Contract returning the list of languages available for contacts.
 */
package com.quanelor.interactor.localization.language

import com.quanelor.data.common.localization.Language

interface GetContactLanguagesInteractor {
    fun execute(): List<Language>
}
