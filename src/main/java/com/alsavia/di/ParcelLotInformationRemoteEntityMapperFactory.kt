/*
 * Builds the ParcelLotInformationRemoteEntityMapper for Koin by wrapping the mapper from
 * ParcelLotInformationMapperFactory; the result is passed into
 * ParcelLotInformationApiClientFactory.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelLotInformationMapper
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelLotInformationRemoteEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of [ParcelLotInformationRemoteEntityMapper] from Koin
 */
internal object ParcelLotInformationRemoteEntityMapperFactory : (Scope, ParametersHolder) -> ParcelLotInformationRemoteEntityMapper {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ParcelLotInformationRemoteEntityMapper {
        // The inner mapper is resolved from the scope rather than built here, so its Koin
        // definition decides whether it is shared.
        return ParcelLotInformationRemoteEntityMapper(scope.get<ParcelLotInformationMapper>())
    }
}
