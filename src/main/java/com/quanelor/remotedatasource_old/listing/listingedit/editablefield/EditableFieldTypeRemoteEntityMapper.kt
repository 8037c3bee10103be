/*
 * Maps a raw field key onto an EditableFieldType by exact, case-sensitive string match; any key
 * other than the four listed ones, including an empty key, becomes UNDEFINED.
 */
package com.quanelor.remotedatasource_old.listing.listingedit.editablefield

import com.quanelor.data.listing.listingedit.EditableFieldType

class EditableFieldTypeRemoteEntityMapper {

    fun toEditableField(key: String): EditableFieldType {
        return when (key) {
            "ec2_txt" -> EditableFieldType.PUBLIC_DESCRIPTION
            "ec8_txt" -> EditableFieldType.PRIVATE_DESCRIPTION
            "ec1_ap" -> EditableFieldType.ASKING_PRICE
            "OpenHouse" -> EditableFieldType.OPEN_HOUSE
            else -> EditableFieldType.UNDEFINED
        }
    }

}
