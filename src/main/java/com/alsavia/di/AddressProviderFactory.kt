/*
 * Builds the AddressProviderImpl handed out for AddressProvider, resolving its Geocoder,
 * PlacesClient, PlaceRemoteEntityMapper and TimeEstimatorInteractor from the calling Koin scope.
 */
package com.alsavia.di

import android.location.Geocoder

import com.google.android.libraries.places.api.net.PlacesClient
import com.quanelor.datasource.remote.location.AddressProvider
import com.quanelor.datasource.remote.location.AddressProviderImpl
import com.quanelor.datasource.remote.location.PlaceRemoteEntityMapper
import com.quanelor.interactor.time.TimeEstimatorInteractor


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 over Scope and ParametersHolder, the object has Koin's definition shape, so it
 * can be passed where a definition lambda is expected.
 */
internal data object AddressProviderFactory :
    Function2<Scope, ParametersHolder, AddressProvider> {
    /**
     * Every call constructs a new instance, and a lookup throws if the scope has no definition for
     * its type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        AddressProviderImpl(
            geoCoder = scope.get<Geocoder>(),
            placesClient = scope.get<PlacesClient>(),
            placeRemoteEntityMapper = scope.get<PlaceRemoteEntityMapper>(),
            timeEstimator = scope.get<TimeEstimatorInteractor>(),
        )
}
