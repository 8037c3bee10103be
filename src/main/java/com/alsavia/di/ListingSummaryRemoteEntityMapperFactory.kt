/*
 * Builds the ListingSummaryRemoteEntityMapper from four dependencies: two status interactors, a
 * listing URL mapper and a photo mapper, all resolved from the calling scope.
 */
package com.alsavia.di

import com.quanelor.interactor.listing.listingstatus.GetListingStatusFromKeyInteractor
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupInteractor
import com.quanelor.remotedatasource_old.listing.ListingSummaryRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.ListingUrlRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.PhotoRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListingSummaryRemoteEntityMapperFactory : (Scope, ParametersHolder) -> ListingSummaryRemoteEntityMapper {

    /**
     * Arguments are positional and must keep the constructor's order. Since all four are
     * factories, one call creates two interactors, each with its own
     * ListingStatusGroupLocalDataSource, plus new URL and photo mappers.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ListingSummaryRemoteEntityMapper =
        ListingSummaryRemoteEntityMapper(
            scope.get<GetListingStatusGroupInteractor>(),
            scope.get<GetListingStatusFromKeyInteractor>(),
            scope.get<ListingUrlRemoteEntityMapper>(),
            scope.get<PhotoRemoteEntityMapper>(),
        )
}
