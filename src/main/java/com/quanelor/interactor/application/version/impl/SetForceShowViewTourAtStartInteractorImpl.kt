/*
 * Writes the force-show-view-tour flag to its local store. The last-launched handling sets it to
 * true on a version change, and the start check reads it.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.datasource.local.application.version.ForceShowViewTourLocalDataSource
import com.quanelor.interactor.application.version.SetForceShowViewTourAtStartInteractor

internal class SetForceShowViewTourAtStartInteractorImpl(
    private val dataSource: ForceShowViewTourLocalDataSource
) : SetForceShowViewTourAtStartInteractor {
    override fun execute(show: Boolean) {
        dataSource.update(show)
    }
}
