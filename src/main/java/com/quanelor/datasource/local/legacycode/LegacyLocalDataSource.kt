/*
 * Contract exposing a single clear operation; implementations decide what is wiped.
 */
package com.quanelor.datasource.local.legacycode

interface LegacyLocalDataSource {
    fun clear()
}
