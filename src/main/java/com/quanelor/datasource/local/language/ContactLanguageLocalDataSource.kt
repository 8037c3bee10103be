/*
 * Declares a local store for the contact Language list: read, replace, clear.
 */
package com.quanelor.datasource.local.language

import com.quanelor.data.Language

interface ContactLanguageLocalDataSource {
    fun get(): List<Language>

    fun update(languages: List<Language>)

    fun clean()
}
