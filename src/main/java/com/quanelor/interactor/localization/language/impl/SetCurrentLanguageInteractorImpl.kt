/*
 * Makes a language current by storing it, pushing it as analytics and crash logger user
 * properties, and flagging ref values as needing an update. The language is not checked against
 * the supported list. An unsupported key is ignored later, when GetCurrentLanguageInteractorImpl
 * matches by key.
 */
package com.quanelor.interactor.localization.language.impl

import com.quanelor.data.common.localization.Language
import com.quanelor.data.user.UserProperty
import com.quanelor.datasource.local.localization.language.CurrentLanguageLocalDataSource
import com.quanelor.interactor.localization.language.SetCurrentLanguageInteractor
import com.quanelor.interactor.refvalues.version.SetRefValuesUpdateRequiredInteractor
import com.quanelor.interactor.user.UpdateUserPropertiesInteractor

class SetCurrentLanguageInteractorImpl(
    private val currentLanguageLocalDataSource: CurrentLanguageLocalDataSource,
    private val updateUserPropertiesInteractor: UpdateUserPropertiesInteractor,
    private val setRefValuesUpdateRequiredInteractor: SetRefValuesUpdateRequiredInteractor
) : SetCurrentLanguageInteractor {

    override fun execute(language: Language) {
        // Written first, so the current language can already be read back before the later steps
        // run.
        currentLanguageLocalDataSource.update(language)
        updateUserPropertiesInteractor.execute(
            UserProperty.Analytics.UserLanguage(language),
            UserProperty.CrashLogger.AppLanguage(language)
        )
        // Only sets the flag here; the ref values themselves are not updated by this call.
        setRefValuesUpdateRequiredInteractor.execute()
    }
}
