/*
 * Wires the base host URL interactor to three inputs: the locally stored overridden URL, the
 * current board, and the URL from the application config. SetOverriddenHttpsUrlInteractorFactory
 * resolves the same OverriddenUrlLocalDataSource type, so both use whatever that one binding
 * provides.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.service.url.OverriddenUrlLocalDataSource
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.service.url.GetApplicationConfigBaseHostUrlInteractor
import com.quanelor.interactor.service.url.GetBaseHostUrlInteractor
import com.quanelor.interactor.service.url.impl.GetBaseHostUrlInteractorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBaseHostUrlInteractorFactory : Function2<Scope, ParametersHolder, GetBaseHostUrlInteractor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBaseHostUrlInteractor {
        return GetBaseHostUrlInteractorImpl(
            scope.get<OverriddenUrlLocalDataSource>(null, null),
            scope.get<GetCurrentBoardInteractor>(null, null),
            scope.get<GetApplicationConfigBaseHostUrlInteractor>(null, null)
        )
    }
}
