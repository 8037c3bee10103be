/*
 * Builds an AbsoluteUrlMapper for Koin, taking its base host URL interactor from the resolving
 * scope.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.interactor.url.AbsoluteUrlMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AbsoluteUrlMapperDefinition : (Scope, ParametersHolder) -> AbsoluteUrlMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AbsoluteUrlMapper {
        // The parameters holder is never read, and the one dependency is looked up by its declared
        // type.
        return AbsoluteUrlMapper(
            getBaseHostUrlInteractor = scope.get()
        )
    }
}
