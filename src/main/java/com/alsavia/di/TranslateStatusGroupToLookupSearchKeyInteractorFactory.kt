/*
 * Creates TranslateStatusGroupToLookupSearchKeyInteractorImpl around the
 * GetListingStatusGroupsInteractor from the Koin scope; the key-to-lookup and lookup-to-statuses
 * translator factories take the same dependency, so all three work from the status groups that
 * interactor supplies.
 */
package com.alsavia.di

import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusGroupToLookupSearchKeyInteractor
import com.quanelor.interactor_old.search.statustranslator.impl.TranslateStatusGroupToLookupSearchKeyInteractorImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object TranslateStatusGroupToLookupSearchKeyInteractorFactory : Function2<Scope, ParametersHolder, TranslateStatusGroupToLookupSearchKeyInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TranslateStatusGroupToLookupSearchKeyInteractorImpl(getListingStatusGroupsInteractor = scope.get<GetListingStatusGroupsInteractor>())
}
