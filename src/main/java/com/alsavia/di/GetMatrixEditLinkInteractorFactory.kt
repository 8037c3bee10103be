/*
 * Creates the GetMatrixEditLinkInteractor at the top of a chain of definitions: interactor, remote
 * data source, API client, and finally the poster and mapper.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.listing.listingedit.GetMatrixEditLinkRemoteDataSource
import com.quanelor.interactor.listing.listingedit.GetMatrixEditLinkInteractor
import com.quanelor.interactor.listing.listingedit.impl.GetMatrixEditLinkInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMatrixEditLinkInteractorFactory : (Scope, ParametersHolder) -> GetMatrixEditLinkInteractor {

    /**
     * Every resolution builds the whole chain again, because each link is registered as a factory.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetMatrixEditLinkInteractor =
        GetMatrixEditLinkInteractorImpl(
            scope.get<GetMatrixEditLinkRemoteDataSource>(),
        )
}
