/*
 * Builds an AbsoluteUrlMapper for Koin, resolving its only dependency, a GetBaseHostUrlInteractor,
 * from the scope that asks for it.
 */
package com.alsavia.di

import com.quanelor.interactor.service.url.GetBaseHostUrlInteractor
import com.quanelor.interactor.url.AbsoluteUrlMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AbsoluteUrlMapperFactory : (Scope, ParametersHolder) -> AbsoluteUrlMapper {

    /**
     * parametersHolder is not read, so anything passed in at the call site is ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AbsoluteUrlMapper = AbsoluteUrlMapper(
        scope.get<GetBaseHostUrlInteractor>(),
    )
}
