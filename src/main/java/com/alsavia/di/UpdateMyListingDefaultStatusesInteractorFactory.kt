/*
 * Builds the interactor that updates my-listing default statuses, wrapping the same local data
 * source type that GetMyListingDefaultStatusesInteractorFactory also resolves.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.MyListingDefaultStatusesLocalDataSource
import com.quanelor.interactor_old.search.listingstatus.UpdateMyListingDefaultStatusesInteractor
import com.quanelor.interactor_old.search.listingstatus.impl.UpdateMyListingDefaultStatusesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `UpdateMyListingDefaultStatusesInteractorFactory` : Function2<Scope, ParametersHolder, UpdateMyListingDefaultStatusesInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UpdateMyListingDefaultStatusesInteractor {
        // Each lookup asks the scope again, so whether the get and update interactors share one
        // data source instance depends on how that binding is registered.
        return UpdateMyListingDefaultStatusesInteractorImpl(
            scope.get<MyListingDefaultStatusesLocalDataSource>(null, null),
        )
    }
}
