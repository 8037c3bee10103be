/*
 * Turns one raw remote map into an EditableField, reading keys f, l and v as strings and
 * defaulting each missing one to an empty string.
 */
package com.quanelor.remotedatasource_old.listing.listingedit.editablefield

import com.quanelor.data.listing.listingedit.EditableField
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class EditableFieldRemoteEntityMapper {

    fun toEditableField(data: Map<String, Any?>): EditableField {
        // The single f value serves both as the field key and, through the type mapper, as the
        // source of the field type.
        val field = RemoteServiceUtil.getKeyValueAsString("f", data) ?: ""
        return EditableField(
            key = field,
            type = EditableFieldTypeRemoteEntityMapper().toEditableField(field),
            label = RemoteServiceUtil.getKeyValueAsString("l", data) ?: "",
            value = RemoteServiceUtil.getKeyValueAsString("v", data) ?: ""
        )
    }

}
