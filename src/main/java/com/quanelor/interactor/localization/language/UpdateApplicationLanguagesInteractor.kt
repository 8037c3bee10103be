/*
 * Contract for replacing the stored list of application languages.
 */
package com.quanelor.interactor.localization.language

import com.quanelor.data.common.localization.Language

interface UpdateApplicationLanguagesInteractor {
    fun execute(languages: List<Language>)
}
