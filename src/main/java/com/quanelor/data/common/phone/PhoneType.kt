package com.quanelor.data.common.phone

import kotlinx.serialization.Serializable

/**
 * An enum which represents phone types.
 */
@Serializable
enum class PhoneType {
    /**
     * Serialized by constant name, so renaming a constant breaks stored data.
     */
    CELLULAR,
    RESIDENTIAL,
    OFFICE,
    FAX,
    OTHER,
}
