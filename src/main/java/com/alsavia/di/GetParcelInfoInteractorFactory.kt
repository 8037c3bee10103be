/*
 * Builds the parcel info interactor for Koin by resolving its five collaborators from the scope
 * the definition runs in. Being a function value of type (Scope, ParametersHolder) ->
 * GetParcelInfoInteractor, it can be passed where a definition lambda is expected.
 */
package com.alsavia.di

import com.quanelor.datasource.local.realist.RealistUrlLocalDataSource
import com.quanelor.datasource.remote.searchresult.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.parcel.ParcelLotInformationRemoteDataSource
import com.quanelor.datasource.repository.searchresult.RealistSessionIdRepository
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.interactor.searchresult.map.parcel.GetParcelInfoInteractor
import com.quanelor.interactor.searchresult.map.parcel.impl.GetParcelInfoInteractorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin factory definition for the parcel info interactor.
internal object GetParcelInfoInteractorFactory : (Scope, ParametersHolder) -> GetParcelInfoInteractor {

    /**
     * Each call resolves the dependencies from the given scope, and if any of them has no
     * definition there, scope.get throws and no interactor is built.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetParcelInfoInteractor {
        // The arguments are positional, so their order must follow the constructor's parameter
        // order.
        return GetParcelInfoInteractorImpl(
            scope.get<RealistSessionIdRepository>(),
            scope.get<ParcelInfoRemoteDataSource>(),
            scope.get<RealistUrlLocalDataSource>(),
            scope.get<ParcelLotInformationRemoteDataSource>(),
            scope.get<GetStringResourceInteractor>()
        )
    }

}
