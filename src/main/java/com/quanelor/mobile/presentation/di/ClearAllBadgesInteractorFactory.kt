/*
 * Provides the clear-all-badges interactor to Koin, backed by the implementation built over the
 * badge repository taken from the scope, and exposed as its interface.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.badges.ClearAllBadgesInteractor
import com.quanelor.interactor.badges.impl.ClearAllBadgesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClearAllBadgesInteractorFactory : Function2<Scope, ParametersHolder, ClearAllBadgesInteractor> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): ClearAllBadgesInteractor {
        return ClearAllBadgesInteractorImpl(badgeRepository = scope.get())
    }
}
