/*
 * Serializable value holding one editable field's key, type, label and text value.
 */
package com.quanelor.data.listing.listingedit

import kotlinx.serialization.Serializable

@Serializable
data class EditableField(
    val key: String,
    val type: EditableFieldType,
    val label: String,
    val value: String,
)
