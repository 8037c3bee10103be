/*
 * Contract for storing the single current language, returning a given default when none is stored.
 */
package com.quanelor.datasource.local.localization.language

import com.quanelor.data.common.localization.Language

interface CurrentLanguageLocalDataSource {

    fun get(default: Language = Language()): Language

    fun update(language: Language)
}
