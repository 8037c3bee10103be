/*
 * Saves a chosen language locally, then reports it as a user property to analytics and to the
 * crash logger. The input is first replaced by the supported entry with the same key, so the
 * stored and reported values use that entry's label.
 */
package com.quanelor.interactor.language.impl

import com.quanelor.data.Language
import com.quanelor.data.user.UserProperty
import com.quanelor.datasource.local.language.CurrentLanguageLocalDataSource
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import com.quanelor.datasource.remote.crashlogger.CrashLoggerRemoteDataSource
import com.quanelor.interactor.language.GetApplicationLanguagesInteractor
import com.quanelor.interactor.language.SetCurrentLanguageInteractor
import com.quanelor.data.common.localization.Language as PropertyLanguage

class SetCurrentLanguageInteractorImpl(
    private val getApplicationLanguagesInteractor: GetApplicationLanguagesInteractor,
    private val currentLanguageLocalDataSource: CurrentLanguageLocalDataSource,
    private val analyticsRemoteDataSource: AnalyticsRemoteDataSource,
    private val crashLoggerRemoteDataSource: CrashLoggerRemoteDataSource
) : SetCurrentLanguageInteractor {

    override fun execute(language: Language) {
        // A key with no supported match falls back to the object given, instead of failing.
        val currentLanguage = getApplicationLanguagesInteractor.execute()
            .firstOrNull { it.key == language.key } ?: language
        currentLanguageLocalDataSource.update(currentLanguage)

        // One property value, built from the resolved key and label, feeds both remote updates.
        val propertyLanguage = PropertyLanguage(currentLanguage.key, currentLanguage.label)
        analyticsRemoteDataSource.update(UserProperty.Analytics.UserLanguage(propertyLanguage))
        crashLoggerRemoteDataSource.update(UserProperty.CrashLogger.AppLanguage(propertyLanguage))
    }
}
