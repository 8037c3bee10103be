/*
 * Creates the my-listing default statuses interactor from two dependencies resolved from the same
 * Koin scope: the local data source for stored default statuses and the listing status groups
 * interactor.
 */
package com.alsavia.di

import com.quanelor.datasource.local.listing.status.MyListingDefaultStatusesLocalDataSource
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor
import com.quanelor.interactor_old.search.listingstatus.GetMyListingDefaultStatusesInteractor
import com.quanelor.interactor_old.search.listingstatus.impl.GetMyListingDefaultStatusesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `GetMyListingDefaultStatusesInteractorFactory` : Function2<Scope, ParametersHolder, GetMyListingDefaultStatusesInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetMyListingDefaultStatusesInteractor {
        // The constructor takes arguments by position, with the data source first and the groups
        // interactor second. A missing binding for either makes Koin throw.
        return GetMyListingDefaultStatusesInteractorImpl(
            scope.get<MyListingDefaultStatusesLocalDataSource>(null, null),
            scope.get<GetListingStatusGroupsInteractor>(null, null),
        )
    }
}
