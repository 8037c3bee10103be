/*
 * Contract for reading a stored Language, or null when absent, and for clearing it.
 */
package com.quanelor.datasource.local.migration.language

import com.quanelor.data.common.localization.Language

interface LanguageLegacyLocalDataSource {
    fun getLanguage(): Language?
    fun clear()
}
