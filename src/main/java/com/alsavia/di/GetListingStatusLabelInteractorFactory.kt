/*
 * Provides the listing status label interactor to Koin, built on the interactor that yields the
 * current application config, which is resolved from the scope.
 */
package com.alsavia.di

import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.listing.listingstatus.impl.GetListingStatusLabelInteractorImpl
import com.quanelor.interactor_old.listing.listingstatus.GetListingStatusLabelInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `GetListingStatusLabelInteractorFactory` : Function2<Scope, ParametersHolder, GetListingStatusLabelInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetListingStatusLabelInteractor {
        // The dependency is another interactor rather than a data source, so its own definition
        // must resolve successfully before this constructor can run.
        return GetListingStatusLabelInteractorImpl(
            scope.get<GetCurrentApplicationConfigInteractor>(null, null),
        )
    }
}
