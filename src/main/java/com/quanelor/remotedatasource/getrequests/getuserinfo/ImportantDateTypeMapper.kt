package com.quanelor.remotedatasource.getrequests.getuserinfo

import com.quanelor.data.importantdate.ImportantDateType

class ImportantDateTypeMapper {

    /**
     * Missing keys fall back to 0, "" and false; a non-numeric "t" throws when parsed.
     */
    fun toModel(importantDateType: Map<String, Any?>) = ImportantDateType(
        type = importantDateType["t"]?.toString()?.toInt() ?: 0,
        label = importantDateType["l"]?.toString() ?: "",
        editAnnually = importantDateType["editAnnually"]?.toString()?.toBoolean() ?: false
    )
}
