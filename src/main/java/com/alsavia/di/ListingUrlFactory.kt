/*
 * Builds a ListingUrlRemoteEntityMapper for Koin and hands it a GetStringResourceInteractor from
 * the scope. This mapper depends on the string-resource interactor rather than on other listing
 * mappers.
 */
package com.alsavia.di

import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.remotedatasource_old.listing.ListingUrlRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ListingUrlFactory :
    Function2<@ParameterName(name = "scope") Scope, @ParameterName(name = "parameters_of_definition") ParametersHolder, ListingUrlRemoteEntityMapper> {
    override fun invoke(
        scope: Scope,
        parameters_of_definition: ParametersHolder,
    ): ListingUrlRemoteEntityMapper {
        return ListingUrlRemoteEntityMapper(scope.get<GetStringResourceInteractor>())
    }
}
