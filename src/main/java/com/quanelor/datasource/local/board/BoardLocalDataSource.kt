/*
 * Contract for local board storage, with lookups by province or by id that fall back to a
 * caller-supplied default Board.
 */
package com.quanelor.datasource.local.board

import com.quanelor.data.board.Board

interface BoardLocalDataSource {
    fun getBoardProvinces(): List<String>
    fun getBoardsForProvince(province: String): List<Board>
    fun getBoard(boardId: String, default: Board = Board()): Board
    fun getAllBoards(): List<Board>
    fun insertAll(boards: List<Board>)
    fun clear()
}
