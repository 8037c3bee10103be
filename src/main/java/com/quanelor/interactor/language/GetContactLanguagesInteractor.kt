/*
 * Contract that returns the list of contact Language values from execute.
 */
package com.quanelor.interactor.language

import com.quanelor.data.Language

interface GetContactLanguagesInteractor {
    fun execute(): List<Language>
}
