/*
 * Serializable enum naming the kinds an EditableField can have, including UNDEFINED.
 */
package com.quanelor.data.listing.listingedit

import kotlinx.serialization.Serializable

@Serializable
enum class EditableFieldType {
    ASKING_PRICE,
    PRIVATE_DESCRIPTION,
    PUBLIC_DESCRIPTION,
    OPEN_HOUSE,
    UNDEFINED,
}
