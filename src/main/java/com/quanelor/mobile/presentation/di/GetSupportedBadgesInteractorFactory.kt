/*
 * Builds the supported-badges interactor for Koin from four interactors resolved from the scope,
 * covering application config, user feature permission, branding availability and the current
 * user.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.badges.GetSupportedBadgesInteractor
import com.quanelor.interactor.badges.impl.GetSupportedBadgesInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSupportedBadgesInteractorFactory : Function2<Scope, ParametersHolder, GetSupportedBadgesInteractor> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): GetSupportedBadgesInteractor {
        // Each get resolves by the constructor parameter's type, so if any of the four is absent
        // from the scope, construction fails.
        return GetSupportedBadgesInteractorImpl(
            getCurrentApplicationConfigInteractor = scope.get(),
            isUserFeatureAllowedInteractor = scope.get(),
            isBrandingAvailableInteractor = scope.get(),
            getCurrentUserInteractor = scope.get(),
        )
    }
}
