/*
 * Reads, replaces and clears a stored version number, defaulting to zero.
 */
package com.quanelor.datasource.local.refvalues.version

interface CurrentRefValuesVersionLocalDataSource {

    fun get(defaultValue: Long = 0) : Long
    fun update(version: Long)
    fun clear()
}
