/*
 * Supplies the update-badge interactor to Koin, backing the interface with the implementation
 * built over the badge repository that the scope resolves; scope parameters are ignored.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.interactor.badges.impl.UpdateBadgeInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateBadgeInteractorFactory : Function2<Scope, ParametersHolder, UpdateBadgeInteractor> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): UpdateBadgeInteractor {
        return UpdateBadgeInteractorImpl(
            badgeRepository = scope.get()
        )
    }
}
