/*
 * Builds the terms-and-conditions repository from a remote and a local data source, making it the
 * layer between the initializer interactor and the stored terms content.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsLocalDataSource
import com.quanelor.datasource.remote.termsandconditions.TermsAndConditionsRemoteDataSource
import com.quanelor.repository.TermsAndConditionsRepository
import com.quanelor.repository.termsandconditions.TermsAndConditionsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TermsAndConditionsRepositoryFactory : (Scope, ParametersHolder) -> TermsAndConditionsRepository {
    /**
     * Remote source comes first and local second to match the constructor; swapping them would not
     * compile since the types differ, and injection parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TermsAndConditionsRepository =
        TermsAndConditionsRepositoryImpl(
            scope.get<TermsAndConditionsRemoteDataSource>(),
            scope.get<TermsAndConditionsLocalDataSource>(),
        )
}
