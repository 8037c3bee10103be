/*
 * Converts one loosely typed remote map into an EditableField. It reads the type, label and value
 * under short keys. Any lookup that returns null falls back to an empty string.
 */
package com.quanelor.remotedatasource.listing.listingedit.editablefield

import com.quanelor.data.listing.listingedit.EditableField
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class EditableFieldRemoteEntityMapper {

    fun toEditableField(data: Map<String, Any>): EditableField {
        // The raw type string becomes the field key and is also mapped to a typed value, so both
        // stay consistent.
        val key = RemoteServiceUtil.getKeyValueAsString(KEY_FIELD_TYPE, data) ?: EMPTY
        val type = EditableFieldTypeRemoteEntityMapper().toEditableField(key)
        val label = RemoteServiceUtil.getKeyValueAsString(KEY_LABEL, data) ?: EMPTY
        val value = RemoteServiceUtil.getKeyValueAsString(KEY_VALUE, data) ?: EMPTY

        return EditableField(
            key = key,
            type = type,
            label = label,
            value = value
        )
    }

    companion object {
        private const val EMPTY = ""
        private const val KEY_FIELD_TYPE = "f"
        private const val KEY_LABEL = "l"
        private const val KEY_VALUE = "v"
    }
}
