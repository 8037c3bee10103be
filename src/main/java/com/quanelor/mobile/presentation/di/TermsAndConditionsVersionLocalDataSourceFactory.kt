/*
 * Creates the local data source holding the accepted terms-and-conditions version, backed by the
 * Koin-provided settings factory, and used by the accept, clear and last-accepted interactors.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsVersionLocalDataSource
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsVersionLocalDataSourceImpl
import com.russhwolf.settings.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TermsAndConditionsVersionLocalDataSourceFactory : (Scope, ParametersHolder) -> TermsAndConditionsVersionLocalDataSource {
    /**
     * Parameters are unused; a new implementation is built on each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TermsAndConditionsVersionLocalDataSource =
        TermsAndConditionsVersionLocalDataSourceImpl(
            scope.get<Settings.Factory>()
        )
}
