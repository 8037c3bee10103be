/*
 * Builds the interactor that starts the fixed-rate timer on a data source resolved from the Koin
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.timer.StartFixedRateTimerInteractor
import com.quanelor.interactor.timer.impl.StartFixedRateTimerInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StartFixedRateTimerInteractorProvider :
    Function2<Scope, ParametersHolder, StartFixedRateTimerInteractor> {

    /**
     * Resolves the same data source type as the cancel provider, so the two act on one timer only
     * when Koin hands both the same instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StartFixedRateTimerInteractor =
        StartFixedRateTimerInteractorImpl(
            dataSource = scope.get()
        )

}
