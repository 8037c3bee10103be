/*
 * Builds a Language from the JVM default locale, pairing its language code, such as "en", with
 * that language's display name, such as "English".
 */
package com.quanelor.localdatasource.language

import com.quanelor.data.Language
import com.quanelor.datasource.local.language.DeviceLanguageLocalDataSource
import java.util.Locale

class DeviceLanguageLocalDataSourceImpl : DeviceLanguageLocalDataSource {
    override fun execute(): Language {
        val locale = Locale.getDefault()
        val languageCode = locale.language
        val languageName = Locale.getDefault().displayLanguage

        return Language(languageCode, languageName)
    }
}
