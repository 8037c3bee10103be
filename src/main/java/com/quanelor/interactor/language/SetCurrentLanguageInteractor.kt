/*
 * Contract that takes a Language to make current through a single execute.
 */
package com.quanelor.interactor.language

import com.quanelor.data.Language

interface SetCurrentLanguageInteractor {
    fun execute(language: Language)
}
