package com.quanelor.data.common.phone

import kotlinx.serialization.Serializable

/**
 * An object which represents a phone number.
 *
 * @property id Unique id of the phone number.
 * @property type Type of the phone number.
 * @property number Number string.
 * @property extension Extention string.
 * @property label Provided label.
 * @property isEditable Whether the phone number is editable.
 */
@Serializable
data class PhoneNumber(
    val id: String = "",
    val type: PhoneType = PhoneType.CELLULAR,
    val number: String = "",
    val extension: String = "",
    val label: String = "",
    val isEditable: Boolean = false,
) {
    /**
     * Only the number decides emptiness. A whitespace-only number counts as empty, and so does a
     * default-constructed instance.
     */
    val isEmpty: Boolean
        get() = number.isBlank()
}
