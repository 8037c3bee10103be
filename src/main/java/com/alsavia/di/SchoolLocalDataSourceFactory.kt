/*
 * Provides SchoolLocalDataSource to Koin as a SchoolLocalDataSourceImpl built from two scope
 * lookups.
 */
package com.alsavia.di

import com.quanelor.datasource.local.school.SchoolLocalDataSource
import com.quanelor.datasource.local.school.SchoolLocalDataSourceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Local Data Source
 */
internal object SchoolLocalDataSourceFactory : (Scope, ParametersHolder) -> SchoolLocalDataSource {

    override fun invoke(scope: Scope, it: ParametersHolder): SchoolLocalDataSource {
        // Each get() infers its type from the matching constructor parameter, so reordering those
        // parameters changes which definitions are requested.
        return SchoolLocalDataSourceImpl(scope.get(), scope.get())
    }
}
