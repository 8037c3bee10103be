/*
 * Provides SchoolRemoteDataSource to Koin as a SchoolRemoteDataSourceImpl whose single dependency
 * is resolved from the scope on each invocation.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.school.SchoolRemoteDataSource
import com.quanelor.datasource.remote.school.SchoolRemoteDataSourceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Remote Data Source
 */
internal object SchoolRemoteDataSourceFactory : (Scope, ParametersHolder) -> SchoolRemoteDataSource {

    override fun invoke(scope: Scope, it: ParametersHolder): SchoolRemoteDataSource {
        // Resolution throws if the scope has no definition matching the parameter type.
        return SchoolRemoteDataSourceImpl(scope.get())
    }
}
