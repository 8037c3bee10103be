/*
 * Holds SyncConfig entries in a list, empty by default, so repeats are possible.
 */
package com.quanelor.data.syncconfig

data class SyncConfigs(
    val entries: List<SyncConfig> = listOf()
)
