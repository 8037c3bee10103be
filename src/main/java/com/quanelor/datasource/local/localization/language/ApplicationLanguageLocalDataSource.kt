/*
 * Contract for storing the application language list: read with a fallback, overwrite it, and wipe
 * it.
 */
package com.quanelor.datasource.local.localization.language

import com.quanelor.data.common.localization.Language

interface ApplicationLanguageLocalDataSource {

    fun get(default: List<Language> = emptyList()): List<Language>

    fun update(languages: List<Language>)

    fun clear()
}
