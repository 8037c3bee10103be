/*
 * Reports whether the view tour should be forced at start. This holds only when the view-tour
 * store is not empty and the forced flag, which the last-launched handling sets, is true.
 */
package com.quanelor.interactor.application.version.impl

import com.quanelor.datasource.local.application.version.ForceShowViewTourLocalDataSource
import com.quanelor.datasource.local.viewtour.ViewTourLocalDataSource
import com.quanelor.interactor.application.version.IsForceShowViewTourAtStartInteractor

internal class IsForceShowViewTourAtStartInteractorImpl(
    private val dataSource: ForceShowViewTourLocalDataSource,
    private val viewTourLocalDataSource: ViewTourLocalDataSource
) : IsForceShowViewTourAtStartInteractor {
    override fun execute(): Boolean {
        return viewTourLocalDataSource.get().isNotEmpty() && dataSource.get()
    }
}
