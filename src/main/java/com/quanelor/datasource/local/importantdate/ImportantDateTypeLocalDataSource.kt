/*
 * Declares a local store for the ImportantDateType list, which is replaced and read whole.
 */
package com.quanelor.datasource.local.importantdate

import com.quanelor.data.importantdate.ImportantDateType

interface ImportantDateTypeLocalDataSource {
    fun update(list: List<ImportantDateType>)

    fun get(): List<ImportantDateType>
}
