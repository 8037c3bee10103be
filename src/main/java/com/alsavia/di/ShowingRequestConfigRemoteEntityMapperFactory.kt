/*
 * Provides the ShowingRequestConfigRemoteEntityMapper, which takes no arguments.
 */
package com.alsavia.di

import com.quanelor.remotedatasource_old.listing.agent.ShowingRequestConfigRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShowingRequestConfigRemoteEntityMapperFactory : (Scope, ParametersHolder) -> ShowingRequestConfigRemoteEntityMapper {

    /**
     * Nothing is read from the scope or parameters; a new mapper is returned on every request.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShowingRequestConfigRemoteEntityMapper =
        ShowingRequestConfigRemoteEntityMapper()
}
