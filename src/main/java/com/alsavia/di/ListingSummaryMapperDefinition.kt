/*
 * Constructs a ListingSummaryMapper for Koin from two listing-status interactors resolved out of
 * the scope and passed by position.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.listing.mapper.ListingSummaryMapper
import com.quanelor.interactor.listing.listingstatus.GetListingStatusFromKeyInteractor
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ListingSummaryMapperDefinition : Function2<Scope, ParametersHolder, ListingSummaryMapper> {
    /**
     * The group interactor goes first and the from-key interactor second, matching the
     * constructor's positional order; parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ListingSummaryMapper = ListingSummaryMapper(
        scope.get<GetListingStatusGroupInteractor>(),
        scope.get<GetListingStatusFromKeyInteractor>(),
    )
}
