/*
 * Supplies Koin with a CurrentSelectedListingViewModel that needs no dependencies, so the scope
 * and parameters go unused.
 */
package com.alsavia.di

import com.alsavia.ui.listingInfo.CurrentSelectedListingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of the [CurrentSelectedListingViewModel] with Koin.
 */
internal object CurrentSelectedListingViewModelFactory : (Scope, ParametersHolder) -> CurrentSelectedListingViewModel {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CurrentSelectedListingViewModel {
        // Each invoke constructs a new instance; any sharing depends on how Koin registers this
        // factory.
        return CurrentSelectedListingViewModel()
    }
}
