/*
 * Saves the current HostType through its kotlinx serializer into the host_type Settings store and
 * reads it back. get returns the caller's default while nothing has been stored.
 */
package com.quanelor.datasource.local.service.hosttype

import com.quanelor.data.common.HostType
import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue

class CurrentHostTypeLocalDataSourceImpl(
    private val settingsFactory: Settings.Factory
) : CurrentHostTypeLocalDataSource {

    override fun get(default: HostType): HostType {
        return settingsFactory.create(DATA_SOURCE_NAME)
            .decodeValueOrNull(HostType.serializer(), CURRENT_HOST_TYPE_KEY) ?: default
    }

    /**
     * Replaces any stored value, so the next get returns this hostType instead of the default.
     */
    override fun update(hostType: HostType) {
        settingsFactory.create(DATA_SOURCE_NAME).encodeValue(
            HostType.serializer(),
            CURRENT_HOST_TYPE_KEY,
            hostType
        )
    }

    private companion object {
        const val DATA_SOURCE_NAME = "host_type"
        const val CURRENT_HOST_TYPE_KEY = "current_host_type"
    }
}
