/*
 * Provides the badge initialization interactor to Koin from two dependencies resolved from the
 * scope: the badgeCountRepository argument and the supported-badges interactor, with the
 * parameters holder left unused.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.badges.InitializeBadgesInteractor
import com.quanelor.interactor.badges.impl.InitializeBadgesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InitializeBadgesInteractorFactory : Function2<Scope, ParametersHolder, InitializeBadgesInteractor> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): InitializeBadgesInteractor {
        return InitializeBadgesInteractorImpl(
            badgeCountRepository = scope.get(),
            getSupportedBadgesInteractor = scope.get()
        )
    }
}
