/*
 * Builds a CriteriaValueMapperFactory for Koin by taking its single interactor dependency from the
 * scope that is resolving it.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.listing.mapper.CriteriaValueMapperFactory
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsFromTypesInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CriteriaValueMapperFactoryDefinition : Function2<Scope, ParametersHolder, CriteriaValueMapperFactory> {
    /**
     * The parameters holder is ignored, and scope.get fails at resolution time if no
     * GetListingStatusGroupsFromTypesInteractor is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CriteriaValueMapperFactory = CriteriaValueMapperFactory(
        scope.get<GetListingStatusGroupsFromTypesInteractor>(),
    )
}
