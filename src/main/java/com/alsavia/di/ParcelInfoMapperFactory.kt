/*
 * Supplies Koin with a new ParcelInfoXmlEntityToParcelInfoMapper on every invocation, built
 * without any dependencies from the scope.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelInfoXmlEntityToParcelInfoMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parcel info mapper
 */
internal object ParcelInfoMapperFactory : (Scope, ParametersHolder) -> ParcelInfoXmlEntityToParcelInfoMapper {

    override fun invoke(scope: Scope, it: ParametersHolder): ParcelInfoXmlEntityToParcelInfoMapper {
        // Makes no scope lookups, so creating this mapper cannot fail on a missing registration.
        return ParcelInfoXmlEntityToParcelInfoMapper()
    }
}
