/*
 * Converts important-date records between the remote service's compact key format and the
 * ImportantDate model. fromJSON reads an already-decoded map through RemoteServiceUtil helpers,
 * and toJSON writes the same fields into a JSONObject. Both directions take their key names from
 * DataKey, so changing a key there changes both reading and writing.
 */
package com.quanelor.remotedatasource.contact

import com.quanelor.data.BinaryValue
import com.quanelor.data.importantdate.ImportantDate
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil
import org.json.JSONException
import org.json.JSONObject

class ImportantDateMapper {

    fun fromJSON(content: Any): ImportantDate {
        // The unchecked cast throws if content is not a Map, and the key and value types inside it
        // are not verified.
        val data = content as Map<String, Any>
        val typeId = RemoteServiceUtil.getKeyValueAsInt(ImportantDateMapper.DataKey.TYPE_ID.key, data)
        val date = RemoteServiceUtil.getKeyValueAsDate(ImportantDateMapper.DataKey.DATE.key, data)
        // An absent notification flag reads as false, so older records without these keys count as
        // having notifications off.
        val isNotificationActive = RemoteServiceUtil.getKeyValueAsBoolean(ImportantDateMapper.DataKey.IS_NOTIFICATION_ACTIVE.key, data, false)
        val isNotificationRepeated = RemoteServiceUtil.getKeyValueAsBoolean(ImportantDateMapper.DataKey.IS_NOTIFICATION_REPEATED.key, data, false)
        return ImportantDate(
                typeId,
                date,
                isNotificationActive,
                isNotificationRepeated
        )
    }

    @Throws(JSONException::class)
    fun toJSON(importantDate: ImportantDate): JSONObject {
        val result = JSONObject()
        result.put(ImportantDateMapper.DataKey.TYPE_ID.key, importantDate.typeId)
        // A null date is sent as an empty string rather than being left out.
        result.put(ImportantDateMapper.DataKey.DATE.key, if (importantDate.date != null) RemoteServiceUtil.formatDate(importantDate.date!!) else "")
        // Booleans go out as BinaryValue keys rather than JSON true/false, matching how the
        // service encodes flags.
        result.put(ImportantDateMapper.DataKey.IS_NOTIFICATION_ACTIVE.key, BinaryValue.fromBoolean(importantDate.isNotificationActive).key)
        result.put(ImportantDateMapper.DataKey.IS_NOTIFICATION_REPEATED.key, BinaryValue.fromBoolean(importantDate.isNotificationRepeated).key)
        return result
    }

    enum class DataKey (val key: String) {
        DATE("d"),
        TYPE_ID("t"),
        IS_NOTIFICATION_ACTIVE("n"),
        IS_NOTIFICATION_REPEATED("a"),
    }

}
