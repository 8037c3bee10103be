/*
 * Stores the full board list as one JSON string under a single key in the "appStateZ" preferences
 * file. updateAll overwrites the whole list at once, getAllBoards parses it back, and
 * getBoardsForProvince filters that parsed list.
 */
package com.quanelor.localdatasource.board

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.board.Board
import com.quanelor.datasource.local.board.BoardsLocalDataSource

class BoardsLocalDataSourceImpl(
    private val context: Context
) : BoardsLocalDataSource {
    companion object {
        private const val ALL_BOARD = "ALL_BOARD"
    }

    /**
     * Exact, case-sensitive match on province; an empty list comes back when no boards are stored.
     */
    override fun getBoardsForProvince(province: String): List<Board> {
        return getAllBoards().filter { it.province == province }
    }

    override fun getAllBoards(): List<Board> {
        val allBoardsStr = context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE)
            .getString(ALL_BOARD, "")

        return if (allBoardsStr.isNullOrEmpty()) {
            emptyList()
        } else {
            // The anonymous TypeToken subclass keeps the generic List<Board> type, which
            // Board::class.java alone cannot express.
            val listType = object : TypeToken<List<Board>>() {}.type
            Gson().fromJson(allBoardsStr, listType)
        }
    }

    override fun updateAll(boards: List<Board>) {
        val allBoardsStr = Gson().toJson(boards)
        with(context.getSharedPreferences("appStateZ", Context.MODE_PRIVATE).edit()) {
            putString(ALL_BOARD, allBoardsStr)
            apply()
        }
    }
}
