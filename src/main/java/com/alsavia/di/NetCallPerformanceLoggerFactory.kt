/*
 * Binds NetCallPerformanceLoggerInteractor to the imported logger implementation, which takes no
 * constructor arguments.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.NetCallPerformanceLoggerInteractor
import com.quanelor.remotedatasource_old.netcallperformance.impl.FakeFirebaseNetCallPerformanceLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetCallPerformanceLoggerFactory : (Scope, ParametersHolder) -> NetCallPerformanceLoggerInteractor {
    /**
     * Neither scope nor parametersHolder is read, so this call never depends on other definitions.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NetCallPerformanceLoggerInteractor =
        FakeFirebaseNetCallPerformanceLogger()
}
