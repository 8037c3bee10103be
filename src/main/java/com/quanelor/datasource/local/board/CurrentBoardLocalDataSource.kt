/*
 * Contract for storing the single current board, returning a default when none is saved.
 */
package com.quanelor.datasource.local.board

import com.quanelor.data.board.Board

interface CurrentBoardLocalDataSource {
    fun get(default: Board = Board()): Board
    fun update(board: Board)
    fun clear()
}
