/*
 * Contract for reading parcel visibility and setting it visible or hidden.
 */
package com.quanelor.interactor.search.map.parcel

interface ParcelVisibilityInteractor {
    fun execute(): Boolean

    fun setVisible()

    fun setHidden()
}
