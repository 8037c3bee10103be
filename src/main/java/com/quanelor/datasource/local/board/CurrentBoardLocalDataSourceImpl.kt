/*
 * Persists the current board as one JSON string in a named Settings store, and creates that store
 * from the factory on every call. get decodes the string or falls back to default, update
 * overwrites it, and clear empties the whole named store.
 */
package com.quanelor.datasource.local.board

import com.quanelor.data.board.Board
import com.russhwolf.settings.Settings
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class CurrentBoardLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : CurrentBoardLocalDataSource {

    companion object {
        private const val DATA_SOURCE_NAME = "current_board"
        private const val CURRENT_BOARD_DATA_KEY = "current_board_data"
        private const val JSON_DEFAULT_VALUE = ""
    }

    override fun get(default: Board): Board =
        settingsFactory.create(DATA_SOURCE_NAME).getString(CURRENT_BOARD_DATA_KEY, JSON_DEFAULT_VALUE).let {
            // A missing key returns JSON_DEFAULT_VALUE, which is blank, as does an emptied store,
            // so default is returned without decoding.
            if (it.isBlank()) default
            else Json.decodeFromString<Board>(it)
        }

    override fun update(board: Board) =
        settingsFactory.create(DATA_SOURCE_NAME).putString(CURRENT_BOARD_DATA_KEY, Json.encodeToString(board))

    override fun clear() =
        settingsFactory.create(DATA_SOURCE_NAME).clear()
}
