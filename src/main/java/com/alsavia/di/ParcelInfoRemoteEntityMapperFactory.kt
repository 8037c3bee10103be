/*
 * Builds the ParcelInfoRemoteEntityMapper for Koin by wrapping a
 * ParcelInfoXmlEntityToParcelInfoMapper from the scope; the result feeds
 * ParcelInfoApiClientFactory.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelInfoRemoteEntityMapper
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelInfoXmlEntityToParcelInfoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creation of [ParcelInfoRemoteEntityMapper] from Koin
 */
internal object ParcelInfoRemoteEntityMapperFactory : (Scope, ParametersHolder) -> ParcelInfoRemoteEntityMapper {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ParcelInfoRemoteEntityMapper {
        // The inner mapper is resolved by type, so a matching definition must be visible from this
        // scope.
        return ParcelInfoRemoteEntityMapper(scope.get<ParcelInfoXmlEntityToParcelInfoMapper>())
    }
}
