/*
 * Builds the interactor that decides whether the view tour is forced at start, combining the
 * forced-flag local data source with the view tour local data source.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.version.ForceShowViewTourLocalDataSource
import com.quanelor.datasource.local.viewtour.ViewTourLocalDataSource
import com.quanelor.interactor.application.version.IsForceShowViewTourAtStartInteractor
import com.quanelor.interactor.application.version.impl.IsForceShowViewTourAtStartInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsForceShowViewTourAtStartInteractorFactory : (Scope, ParametersHolder) -> IsForceShowViewTourAtStartInteractor {
    /**
     * Arguments are positional: the forced-flag source must come first and the view tour source
     * second to match the implementation constructor; injection parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsForceShowViewTourAtStartInteractor =
        IsForceShowViewTourAtStartInteractorImpl(
            scope.get<ForceShowViewTourLocalDataSource>(),
            scope.get<ViewTourLocalDataSource>()
        )
}
