/*
 * Contract that returns the current Language from a single execute call.
 */
package com.quanelor.interactor.language

import com.quanelor.data.Language

interface GetCurrentLanguageInteractor {
    fun execute(): Language
}
