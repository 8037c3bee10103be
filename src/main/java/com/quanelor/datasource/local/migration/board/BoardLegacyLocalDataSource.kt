/*
 * Contract for reading a stored board id and then removing it.
 */
package com.quanelor.datasource.local.migration.board

interface BoardLegacyLocalDataSource {
    fun getBoardId(): String
    fun clear()
}
