/*
 * Exposes flood zone visibility as one read plus show and hide commands, each passed straight to a
 * single local data source.
 */
package com.quanelor.interactor.search.map.floodzone.impl

import com.quanelor.datasource.local.search.map.floodzone.FloodZoneVisibilityLocalDataSource
import com.quanelor.interactor.search.map.floodzone.FloodZoneVisibilityInteractor

class FloodZoneVisibilityInteractorImpl(
    private val floodZoneVisibilityLocalDataSource: FloodZoneVisibilityLocalDataSource
) : FloodZoneVisibilityInteractor {

    /**
     * execute is the read: it reports what isVisible returns at the moment of the call.
     */
    override fun execute(): Boolean = floodZoneVisibilityLocalDataSource.isVisible()

    override fun setVisible() = floodZoneVisibilityLocalDataSource.setVisible()

    override fun setHidden() = floodZoneVisibilityLocalDataSource.setHidden()
}
