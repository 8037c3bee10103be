/*
 * Provides a PhotoRemoteEntityMapper, built with no arguments.
 */
package com.alsavia.di

import com.quanelor.remotedatasource_old.listing.PhotoRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PhotoRemoteEntityMapperFactory : (Scope, ParametersHolder) -> PhotoRemoteEntityMapper {

    /**
     * ListingSummaryRemoteEntityMapperFactory resolves this type, so each summary mapper gets its
     * own instance.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PhotoRemoteEntityMapper =
        PhotoRemoteEntityMapper()
}
