/*
 * Builds an Android Geocoder from the Koin-held Android context and the default locale as read
 * when invoke runs; androidContext throws if Koin was started without a context.
 */
package com.alsavia.di

import android.location.Geocoder

import java.util.Locale


import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal data object GeocoderFactory : Function2<Scope, ParametersHolder, Geocoder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Geocoder {
        return Geocoder(
            scope.androidContext(),
            Locale.getDefault(),
        )
    }
}
