/*
 * Local store for the last searched MLS numbers: read, replace, clear.
 */
package com.quanelor.datasource.local.searchbynumber

interface LastSearchedMlsNumbersLocalDataSource {

    fun get(): List<String>

    fun update(numbers: List<String>)

    fun clear()
}
