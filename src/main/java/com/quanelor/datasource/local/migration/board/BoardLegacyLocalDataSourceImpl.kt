/*
 * Reads the board id from a private preferences file named by the companion constants, and removes
 * only that one key on clear.
 */
package com.quanelor.datasource.local.migration.board

import android.content.Context
import androidx.core.content.edit

class BoardLegacyLocalDataSourceImpl(
    private val context: Context
) : BoardLegacyLocalDataSource {

    /**
     * Returns an empty string, never null, when the key is absent, because both the getString
     * default and the elvis fall back to "".
     */
    override fun getBoardId(): String {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString(BOARD_ID_KEY, "") ?: ""
    }

    override fun clear() {
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit {
            remove(BOARD_ID_KEY)
        }
    }

    companion object {
        private const val SHARED_PREFERENCES_NAME = "appStateZ"
        private const val BOARD_ID_KEY = "CLIENT_BOARD"
    }
}
