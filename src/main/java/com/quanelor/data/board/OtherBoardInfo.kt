/*
 * Label and message text; isEmpty is true only when both are blank, even if whitespace-only.
 */
package com.quanelor.data.board

import kotlinx.serialization.Serializable

@Serializable
data class OtherBoardInfo(
    val label: String = "",
    val message: String = ""
) {
    fun isEmpty() = label.isBlank() && message.isBlank()
}
