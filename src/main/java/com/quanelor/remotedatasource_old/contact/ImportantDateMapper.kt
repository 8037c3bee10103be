/*
 * Converts ImportantDate to and from the contact service format. fromJSON casts the decoded
 * content to a string-keyed map and reads each field through RemoteServiceUtil. toJSON writes the
 * same DataKey codes, turning the booleans into BinaryValue keys and the date into formatted text.
 */
package com.quanelor.remotedatasource_old.contact

import com.quanelor.data.BinaryValue
import com.quanelor.data_old.importantdate.ImportantDate
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import org.json.JSONException
import org.json.JSONObject

class ImportantDateMapper {

    fun fromJSON(content: Any): ImportantDate {

        // The unchecked cast assumes content is a string-keyed map; any other type throws
        // ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val importantDateMap = content as Map<String, Any>
        return ImportantDate(
            RemoteServiceUtil.getKeyValueAsInt(DataKey.TYPE_ID.key, importantDateMap),
            RemoteServiceUtil.getKeyValueAsDate(DataKey.DATE.key, importantDateMap),
            RemoteServiceUtil.getKeyValueAsBoolean(DataKey.IS_NOTIFICATION_ACTIVE.key, importantDateMap, false),
            RemoteServiceUtil.getKeyValueAsBoolean(DataKey.IS_NOTIFICATION_REPEATED.key, importantDateMap, false)
        )
    }

    @Throws(JSONException::class)
    fun toJSON(importantDate: ImportantDate): JSONObject {
        return JSONObject().apply {
            put(DataKey.TYPE_ID.key, importantDate.typeId)
            // A null date is written as an empty string rather than left out, so the "d" key is
            // always present.
            put(DataKey.DATE.key, if (importantDate.date != null) RemoteServiceUtil.formatDate(importantDate.date!!) else "")
            put(DataKey.IS_NOTIFICATION_ACTIVE.key, BinaryValue.fromBoolean(importantDate.isNotificationActive).key)
            put(DataKey.IS_NOTIFICATION_REPEATED.key, BinaryValue.fromBoolean(importantDate.isNotificationRepeated).key)
        }
    }

    /**
     * Both fromJSON and toJSON use these single-letter keys, so changing one changes what is read
     * and written.
     */
    enum class DataKey(val key: String) {
        DATE("d"),
        TYPE_ID("t"),
        IS_NOTIFICATION_ACTIVE("n"),
        IS_NOTIFICATION_REPEATED("a")
    }
}
