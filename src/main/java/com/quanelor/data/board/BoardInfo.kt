/*
 * Bundles a list of boards with an other-label and other-message string.
 */
package com.quanelor.data.board

data class BoardInfo(
    val boards: List<Board>,
    val otherLabel: String,
    val otherMessage: String
)
