/*
 * Contract for initializing a key-based configuration store, then reading boolean and string
 * values from it.
 */
package com.quanelor.datasource.remote.remoteconfigs

import com.quanelor.data.remoteconfig.RemoteConfigKey

interface RemoteConfigDataSource {

    suspend fun initialize(): Boolean
    fun getBoolean(key: RemoteConfigKey): Boolean
    fun getString(key: RemoteConfigKey): String
}
