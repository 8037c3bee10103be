/*
 * Creates TranslateStatusKeyToLookupKeyInteractorImpl, passing by name the
 * GetListingStatusGroupsInteractor resolved from the Koin scope, so a missing definition for that
 * interactor makes this lookup fail along with its two sibling translator factories.
 */
package com.alsavia.di

import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor
import com.quanelor.interactor_old.search.statustranslator.impl.TranslateStatusKeyToLookupKeyInteractorImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object TranslateStatusKeyToLookupKeyInteractorFactory : Function2<Scope, ParametersHolder, TranslateStatusKeyToLookupKeyInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TranslateStatusKeyToLookupKeyInteractorImpl(getListingStatusGroupsInteractor = scope.get<GetListingStatusGroupsInteractor>())
}
