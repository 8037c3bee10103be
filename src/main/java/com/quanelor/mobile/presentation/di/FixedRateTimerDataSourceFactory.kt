/*
 * Supplies the fixed-rate timer data source that the start and cancel timer interactors resolve
 * from the Koin scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.timer.FixedRateTimerDataSource
import com.quanelor.datasource.local.timer.FixedRateTimerDataSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FixedRateTimerDataSourceFactory : Function2<Scope, ParametersHolder, FixedRateTimerDataSource> {
    /**
     * Each call makes a new timer data source, so timer state is shared only if Koin binds this as
     * a single instance.
     */
    override operator fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): FixedRateTimerDataSource {
        return FixedRateTimerDataSourceImpl()
    }
}
