/*
 * Serializable date type with id, label and annual flag; id 1 marks birthdays.
 */
package com.quanelor.data.importantdate

import java.io.Serializable

data class ImportantDateType(
    val typeId: Int = 0,
    val typeLabel: String = "",
    val isAnnualNotification: Boolean = false
) : Serializable {

    companion object {
        const val BIRTHDAY_TYPE_ID = 1
    }
}
