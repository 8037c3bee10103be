/*
 * Declares a local holder of the current Language, read as nullable.
 */
package com.quanelor.datasource.local.language

import com.quanelor.data.Language

interface CurrentLanguageLocalDataSource {
    fun get(): Language?

    fun update(language: Language)

    fun clean()
}
