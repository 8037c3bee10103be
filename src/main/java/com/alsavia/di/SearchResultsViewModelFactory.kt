/*
 * Picks and builds the search results view model for Koin from the current application
 * configuration. The config is read once per invoke, and either a consumer or an agent variant is
 * returned, both typed as SearchResultsViewModel so callers depend only on the base type.
 */
package com.alsavia.di

import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.location.GetCurrentLocationInteractor
import com.quanelor.interactor_old.search.results.GetListingsInteractor
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.search.results.viewmodel.AgentSearchResultsViewModel
import com.alsavia.ui.search.results.viewmodel.ClientSearchResultsViewModel
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of the [SearchResultsViewModel] with Koin.
 */
internal object SearchResultsViewModelFactory : (Scope, ParametersHolder) -> SearchResultsViewModel {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SearchResultsViewModel {
        // The config is read at creation time, so a view model keeps the variant chosen then.
        val appConfig = scope.get<GetCurrentApplicationConfigInteractor>().execute()
        // Consumer configs get the client variant; every other config falls to the agent branch.
        return if (appConfig.isConsumer()) {
            ClientSearchResultsViewModel(
                scope.get<ListingRepository>(),
                scope.get<GetListingsInteractor>(),
                scope.get<GetCurrentLocationInteractor>()
            )
        } else {
            AgentSearchResultsViewModel(
                scope.get<ListingRepository>(),
                scope.get<GetListingsInteractor>(),
                scope.get<GetCurrentLocationInteractor>()
            )
        }
    }
}
