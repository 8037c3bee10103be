package com.quanelor.datasource.local.migration.overriddenurl

/**
 * Reads the overridden URL kept in legacy storage; clear() removes it.
 */
interface OverriddenUrlLegacyLocalDataSource {
    fun getOverriddenUrl(): String
    fun clear()
}
