/*
 * Declares a local flag for flood zone visibility, with a reader and two setters.
 */
package com.quanelor.datasource.local.search.map.floodzone

interface FloodZoneVisibilityLocalDataSource {
    fun isVisible(): Boolean

    fun setVisible()

    fun setHidden()
}
