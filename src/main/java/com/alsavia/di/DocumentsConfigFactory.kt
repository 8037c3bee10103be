/*
 * Builds a DocumentsConfigRemoteEntityMapper for Koin by taking its DocumentRemoteEntityMapper
 * from the scope. The document mapper's own definition must therefore be registered wherever this
 * one is resolved.
 */
package com.alsavia.di

import com.quanelor.remotedatasource_old.listing.module.DocumentRemoteEntityMapper
import com.quanelor.remotedatasource_old.listing.module.DocumentsConfigRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DocumentsConfigFactory :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters_of_definition") ParametersHolder, DocumentsConfigRemoteEntityMapper> {
    override fun invoke(
        scope: Scope,
        parameters_of_definition: ParametersHolder,
    ): DocumentsConfigRemoteEntityMapper {
        return DocumentsConfigRemoteEntityMapper(scope.get<DocumentRemoteEntityMapper>())
    }
}
