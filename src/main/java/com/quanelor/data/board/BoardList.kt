/*
 * Serializable boards with extra info; isEmpty checks entries only and ignores info.
 */
package com.quanelor.data.board

import kotlinx.serialization.Serializable

@Serializable
data class BoardList(
    val entries: List<Board> = emptyList(),
    val info: OtherBoardInfo = OtherBoardInfo()
) {
    fun isEmpty() = entries.isEmpty()
}
