/*
 * Builds the timer-cancelling interactor on a data source taken from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.timer.CancelFixedRateTimerInteractor
import com.quanelor.interactor.timer.impl.CancelFixedRateTimerInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CancelFixedRateTimerInteractorProvider :
    Function2<Scope, ParametersHolder, CancelFixedRateTimerInteractor> {
    /**
     * The start provider asks for the same data source type, so both interactors reach one timer
     * only if that type is bound as a single instance.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CancelFixedRateTimerInteractor =
        CancelFixedRateTimerInteractorImpl(
            dataSource = scope.get()
        )
}
