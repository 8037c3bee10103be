/*
 * Exposes parcel visibility as one read plus show and hide commands, all delegated to one local
 * data source.
 */
package com.quanelor.interactor.search.map.parcel.impl

import com.quanelor.datasource.local.search.map.parcel.ParcelVisibilityLocalDataSource
import com.quanelor.interactor.search.map.parcel.ParcelVisibilityInteractor

class ParcelVisibilityInteractorImpl(
    private val parcelVisibilityLocalDataSource: ParcelVisibilityLocalDataSource
) : ParcelVisibilityInteractor {

    /**
     * execute is the read: it returns what isVisible reports when called.
     */
    override fun execute(): Boolean = parcelVisibilityLocalDataSource.isVisible()

    override fun setVisible() = parcelVisibilityLocalDataSource.setVisible()

    override fun setHidden() = parcelVisibilityLocalDataSource.setHidden()
}
