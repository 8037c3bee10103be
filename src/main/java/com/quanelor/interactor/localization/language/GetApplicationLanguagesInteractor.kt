/*
 * Contract returning the languages the application supports, without arguments.
 */
package com.quanelor.interactor.localization.language

import com.quanelor.data.common.localization.Language

interface GetApplicationLanguagesInteractor {
    fun execute(): List<Language>
}
