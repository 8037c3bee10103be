/*
 * Maps one raw key-value entry into an ImportantDateType, defaulting absent keys to 0, an empty
 * label and false.
 */
package com.quanelor.remotedatasource.getrequests.getuserinfo

import com.quanelor.data.importantdate.ImportantDateType

class ImportantDateTypeMapper {

    fun toModel(importantDateType: Map<String, Any?>) = ImportantDateType(
        typeId = importantDateType["t"]?.toString()?.toInt() ?: 0,
        typeLabel = importantDateType["l"]?.toString() ?: "",
        isAnnualNotification = importantDateType["editAnnually"]?.toString()?.toBoolean() ?: false
    )
}
