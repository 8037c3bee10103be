/*
 * Contract for reading and overwriting the stored contact language list, with a fallback on read.
 */
package com.quanelor.datasource.local.localization.language

import com.quanelor.data.common.localization.Language

interface ContactLanguageLocalDataSource {

    fun get(default: List<Language> = emptyList()): List<Language>

    fun update(languages: List<Language>)
}
