/*
 * Local store contract for boards: read all of them, read those of one province, or update them
 * all.
 */
package com.quanelor.datasource.local.board

import com.quanelor.data.board.Board

interface BoardsLocalDataSource {
    fun getBoardsForProvince(province: String): List<Board>

    fun getAllBoards(): List<Board>

    fun updateAll(boards: List<Board>)
}
