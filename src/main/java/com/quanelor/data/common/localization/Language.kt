/*
 * A serializable key and label pair; the two flags are derived from the key alone.
 */
package com.quanelor.data.common.localization

import kotlinx.serialization.Serializable

@Serializable
data class Language(val key: String = "", val label: String = "") {

    /**
     * A key of only whitespace also counts as empty.
     */
    val isEmpty get() = key.isBlank()

    /**
     * The match is exact and case-sensitive, so a key of "EN" is not English.
     */
    val isEnglish get() = key == "en"
}
