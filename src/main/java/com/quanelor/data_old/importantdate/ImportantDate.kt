/*
 * Serializable date record with a type id and two notification flags, all defaulted.
 */
package com.quanelor.data_old.importantdate

import java.io.Serializable
import java.util.Date

data class ImportantDate(
    val typeId: Int = 0,
    val date: Date? = null,
    val isNotificationActive: Boolean = false,
    val isNotificationRepeated: Boolean = false

) : Serializable
