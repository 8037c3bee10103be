/*
 * Supplies a new PlaceRemoteEntityMapper with no dependencies; among these factories it is the
 * only one that reads nothing from the scope.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.location.PlaceRemoteEntityMapper


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object PlaceRemoteEntityMapperFactory : Function2<Scope, ParametersHolder, PlaceRemoteEntityMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PlaceRemoteEntityMapper()
}
