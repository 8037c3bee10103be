/*
 * Builds the application badge count interactor for Koin by combining two interactors from the
 * scope, one that reports supported badges and one that reads a badge.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.badges.GetApplicationBadgeCountInteractor
import com.quanelor.interactor.badges.impl.GetApplicationBadgeCountInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetApplicationBadgeCountInteractorFactory : Function2<Scope, ParametersHolder, GetApplicationBadgeCountInteractor> {
    override fun invoke(
        scope: Scope,
        parameter: ParametersHolder
    ): GetApplicationBadgeCountInteractor {
        // Named arguments are evaluated in the order written, so the supported-badges interactor
        // is resolved before the badge interactor.
        return GetApplicationBadgeCountInteractorImpl(
            getSupportedBadgesInteractor = scope.get(),
            getBadgeInteractor = scope.get()
        )
    }
}
