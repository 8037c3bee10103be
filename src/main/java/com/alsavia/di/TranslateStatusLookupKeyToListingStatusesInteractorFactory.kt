/*
 * Creates TranslateStatusLookupKeyToListingStatusesInteractorImpl from the
 * GetListingStatusGroupsInteractor in the Koin scope; like the other two translator factories it
 * needs nothing else, and the data object holds no state, so one shared instance serves every
 * resolution.
 */
package com.alsavia.di

import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusLookupKeyToListingStatusesInteractor
import com.quanelor.interactor_old.search.statustranslator.impl.TranslateStatusLookupKeyToListingStatusesInteractorImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object TranslateStatusLookupKeyToListingStatusesInteractorFactory : Function2<Scope, ParametersHolder, TranslateStatusLookupKeyToListingStatusesInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TranslateStatusLookupKeyToListingStatusesInteractorImpl(getListingStatusGroupsInteractor = scope.get<GetListingStatusGroupsInteractor>())
}
