/*
 * Provides SchoolRepository to Koin as a SchoolRepositoryImpl built from three dependencies, each
 * looked up in the resolving scope by the type of its constructor parameter.
 */
package com.alsavia.di

import com.quanelor.repository.school.SchoolRepository
import com.quanelor.repository.school.SchoolRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Repository
 */
internal object SchoolRepositoryFactory : (Scope, ParametersHolder) -> SchoolRepository {

    override fun invoke(scope: Scope, it: ParametersHolder): SchoolRepository {
        return SchoolRepositoryImpl(scope.get(), scope.get(), scope.get())
    }
}
