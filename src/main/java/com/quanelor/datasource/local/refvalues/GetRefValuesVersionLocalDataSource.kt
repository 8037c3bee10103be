/*
 * Declares a read of the stored reference-values version, returned as a String.
 */
package com.quanelor.datasource.local.refvalues

interface GetRefValuesVersionLocalDataSource {
    fun execute(): String
}
