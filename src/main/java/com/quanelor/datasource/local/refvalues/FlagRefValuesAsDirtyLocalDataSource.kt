/*
 * Declares an operation that marks reference values as dirty for a given new version.
 */
package com.quanelor.datasource.local.refvalues

interface FlagRefValuesAsDirtyLocalDataSource {
    fun execute(newVersion: Long)
}
