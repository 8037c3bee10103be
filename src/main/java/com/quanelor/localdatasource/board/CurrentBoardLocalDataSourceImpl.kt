/*
 * Persists the selected board as JSON in the "appStateZ" preferences file, the same file the board
 * list uses. update writes the JSON and the board id under two keys in one edit, and clean removes
 * both in one edit, so the pair is set and cleared together.
 */
package com.quanelor.localdatasource.board

import android.content.Context
import com.google.gson.Gson
import com.quanelor.data.board.Board
import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource

class CurrentBoardLocalDataSourceImpl(
    private val context: Context,
) : CurrentBoardLocalDataSource {
    companion object {
        private const val CURRENT_BOARD = "CURRENT_BOARD"
        private const val CLIENT_BOARD_ID_FOR_SETTINGS_HELPER_SUPPORT = "CLIENT_BOARD"
    }

    override fun get(): Board? {
        val currentBoard = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
            .getString(CURRENT_BOARD, "")

        // A missing key falls back to an empty string, so both cases read as no current board.
        return if (currentBoard.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(currentBoard, Board::class.java)
        }
    }

    override fun update(board: Board) {
        val currentBoard = Gson().toJson(board)
        with(context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit()) {
            putString(CURRENT_BOARD, currentBoard)
            // The bare id is stored next to the JSON copy under its own key.
            putString(CLIENT_BOARD_ID_FOR_SETTINGS_HELPER_SUPPORT, board.id)
            apply()
        }
    }

    override fun clean() {
        with(context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit()) {
            remove(CURRENT_BOARD)
            remove(CLIENT_BOARD_ID_FOR_SETTINGS_HELPER_SUPPORT)
            apply()
        }
    }
}
