/*
 * Supplies Koin with a DocumentRemoteEntityMapper, which needs nothing from the scope, so the
 * factory simply constructs one.
 */
package com.alsavia.di

import com.quanelor.remotedatasource_old.listing.module.DocumentRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentRemoteEntityMapperFactory :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters_of_definition") ParametersHolder, DocumentRemoteEntityMapper> {
    override fun invoke(
        scope: Scope,
        parameters_of_definition: ParametersHolder,
    ): DocumentRemoteEntityMapper {
        // Each call yields a new instance; this object keeps none.
        return DocumentRemoteEntityMapper()
    }
}
