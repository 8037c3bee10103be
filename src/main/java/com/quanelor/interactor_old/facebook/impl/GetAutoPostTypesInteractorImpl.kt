/*
 * Implements the auto-post-type lookup by delegating straight to the local data source, with no
 * filtering or caching.
 */
package com.quanelor.interactor_old.facebook.impl

import com.quanelor.data_old.facebook.AutoPostType
import com.quanelor.interactor_old.datasource.local.facebook.AutoPostTypeLocalDataSource
import com.quanelor.interactor_old.facebook.GetAutoPostTypesInteractor

class GetAutoPostTypesInteractorImpl(private val autoPostTypeLocalDataSource: AutoPostTypeLocalDataSource) : GetAutoPostTypesInteractor {

    override fun execute(): List<AutoPostType> {
        // The list is returned exactly as received.
        return autoPostTypeLocalDataSource.getAll()
    }
}
