/*
 * Supplies the get-badge interactor to Koin, built from the implementation over the badge
 * repository the scope resolves; the parameters holder is ignored.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.badges.GetBadgeInteractor
import com.quanelor.interactor.badges.impl.GetBadgeInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBadgeInteractorFactory : Function2<Scope, ParametersHolder, GetBadgeInteractor> {
    override fun invoke(scope: Scope, parameter: ParametersHolder): GetBadgeInteractor {
        return GetBadgeInteractorImpl(badgeRepository = scope.get())
    }
}
