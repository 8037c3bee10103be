/*
 * Koin module binding LocationProvider to a new ProspectsLocationProvider created from the
 * Context.
 */
package com.alsavia.di

import android.content.Context
import com.alsavia.ui.utils.location.LocationProvider
import com.alsavia.ui.utils.location.ProspectsLocationProvider
import org.koin.dsl.module

val locationModule = module {

    factory<LocationProvider> { ProspectsLocationProvider(get<Context>()) }
}
