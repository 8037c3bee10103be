/*
 * Supplies Koin with a dependency-free ParcelLotInformationMapper, which becomes the inner mapper
 * of ParcelLotInformationRemoteEntityMapperFactory.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelLotInformationMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of [ParcelLotInformationMapper] from Koin
 */
internal object ParcelLotInformationMapperFactory : (Scope, ParametersHolder) -> ParcelLotInformationMapper {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ParcelLotInformationMapper {
        // Scope and parameters are unused; each invoke constructs a new mapper.
        return ParcelLotInformationMapper()
    }
}
