package com.quanelor.interactor.localization.language

import com.quanelor.data.common.localization.Language

/**
 * A new current language also lead to ref values needing an update, as well as a properties update to be sent to
 * analytics and the crash logger
 */
interface SetCurrentLanguageInteractor {
    /**
     * Stored unchecked; an unsupported key is ignored when the current language is read back.
     */
    fun execute(language: Language)
}
