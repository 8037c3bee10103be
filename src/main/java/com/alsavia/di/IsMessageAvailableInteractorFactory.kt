/*
 * Builds the message availability interactor from two interactors resolved in the scope: one for
 * the current user and one for whether branding is available.
 */
package com.alsavia.di

import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor_old.branding.IsMessageAvailableInteractor
import com.quanelor.interactor_old.branding.impl.IsMessageAvailableInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object `IsMessageAvailableInteractorFactory` : Function2<Scope, ParametersHolder, IsMessageAvailableInteractor> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IsMessageAvailableInteractor {
        // Both dependencies are requested by interface type with no qualifier, so the scope's
        // default binding for each is injected, current user first.
        return IsMessageAvailableInteractorImpl(
            scope.get<GetCurrentUserInteractor>(null, null),
            scope.get<IsBrandingAvailableInteractor>(null, null),
        )
    }
}
