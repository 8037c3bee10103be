package com.quanelor.interactor.application.stringresource

import com.quanelor.data.application.stringresource.StringId
import kotlin.Pair

interface StringResourceInitializerInteractor {

    /**
     * Each pair holds the English text first, then the French text.
     */
    fun execute(stringCatalog: Map<StringId, Pair<String, String>>)
}
