/*
 * Contract that returns the application's list of Language values from execute.
 */
package com.quanelor.interactor.language

import com.quanelor.data.Language

interface GetApplicationLanguagesInteractor {
    fun execute(): List<Language>
}
