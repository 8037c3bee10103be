/*
 * Declares a local flag for parcel visibility, with a reader and two setters.
 */
package com.quanelor.datasource.local.search.map.parcel

interface ParcelVisibilityLocalDataSource {
    fun isVisible(): Boolean

    fun setVisible()

    fun setHidden()
}
