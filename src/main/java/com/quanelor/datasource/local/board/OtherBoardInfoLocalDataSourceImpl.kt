/*
 * Persists one OtherBoardInfo in a Settings store named by DATA_SOURCE_NAME, using the library's
 * serializer-based encodeValue and decodeValueOrNull rather than a JSON string. Every method asks
 * the factory for the store anew, so the class keeps no state beyond the factory and calls may
 * come in any order.
 */
package com.quanelor.datasource.local.board

import com.quanelor.data.board.OtherBoardInfo
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue

class OtherBoardInfoLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory,
) : OtherBoardInfoLocalDataSource {
    companion object {
        private const val DATA_SOURCE_NAME = "other_board_info"
        private const val OTHER_BOARD_INFO_DATA_KEY = "other_board_info_data"
    }

    @OptIn(ExperimentalSettingsApi::class)
    override fun update(otherBoardInfo: OtherBoardInfo) {
        settingsFactory.create(DATA_SOURCE_NAME)
            .encodeValue(
                serializer = OtherBoardInfo.serializer(),
                key = OTHER_BOARD_INFO_DATA_KEY,
                value = otherBoardInfo
            )
    }

    /**
     * When nothing is stored under the key, as before the first update or after clear, the decode
     * yields null and the caller's default is returned.
     */
    @OptIn(ExperimentalSettingsApi::class)
    override fun get(default: OtherBoardInfo): OtherBoardInfo =
        settingsFactory.create(DATA_SOURCE_NAME)
            .decodeValueOrNull(
                serializer = OtherBoardInfo.serializer(),
                key = OTHER_BOARD_INFO_DATA_KEY
            ) ?: default

    /**
     * Wipes every key in this store, not only OTHER_BOARD_INFO_DATA_KEY.
     */
    override fun clear() {
        settingsFactory.create(DATA_SOURCE_NAME)
            .clear()
    }
}
