/*
 * Contract for flood zone visibility: execute reads it, and the other two methods set it.
 */
package com.quanelor.interactor.search.map.floodzone

interface FloodZoneVisibilityInteractor {
    fun execute(): Boolean

    fun setVisible()

    fun setHidden()
}
