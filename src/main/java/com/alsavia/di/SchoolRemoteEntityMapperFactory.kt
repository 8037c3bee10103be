/*
 * Creates a new SchoolRemoteEntityMapper with no dependencies on every invocation, and
 * SchoolApiClientFactory requests this type when it builds the API client.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.school.SchoolRemoteEntityMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SchoolRemoteEntityMapperFactory : (Scope, ParametersHolder) -> SchoolRemoteEntityMapper {

    override fun invoke(scope: Scope, it: ParametersHolder): SchoolRemoteEntityMapper {
        return SchoolRemoteEntityMapper()
    }
}
