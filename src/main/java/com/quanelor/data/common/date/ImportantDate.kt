/*
 * Serializable date entry whose defaults build an empty one, since type 0 means empty.
 */
package com.quanelor.data.common.date

import kotlinx.serialization.Serializable

@Serializable
data class ImportantDate(val type: Int = 0, val label: String = "", val editAnnually: Boolean = false) {

    fun isEmpty(): Boolean {
        return type == 0
    }
}
