/*
 * Builds the ParcelLotInformationApiClient for Koin, mirroring the parcel info client but with the
 * lot information mapper in place of the parcel info one. The HTTP client factory, Realist URL
 * repository and string resource interactor come from the scope, and the mapper comes from
 * ParcelLotInformationRemoteEntityMapperFactory.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.ParcelLotInformationApiClient
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelLotInformationRemoteEntityMapper
import com.quanelor.interactor.application.stringresource.GetStringResourceInteractor
import com.quanelor.repository.RealistUrlRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of [ParcelLotInformationApiClient] from Koin
 */
internal object ParcelLotInformationApiClientFactory : (Scope, ParametersHolder) -> ParcelLotInformationApiClient {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ParcelLotInformationApiClient {
        // Arguments follow constructor order and are resolved fresh on every invoke.
        return ParcelLotInformationApiClient(
            scope.get<HttpClientFactory>(),
            scope.get<RealistUrlRepository>(),
            scope.get<ParcelLotInformationRemoteEntityMapper>(),
            scope.get<GetStringResourceInteractor>()
        )
    }
}
