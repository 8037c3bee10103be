/*
 * Registers method-channel implementations with Koin so callers receive each one by its interface
 * type rather than its concrete class. Three of the implementations take one constructor
 * dependency, which Koin supplies at resolution time, and each of those sits next to a mapper
 * definition. Declaration order inside the block does not matter, because Koin looks up
 * definitions only when an instance is requested.
 */
package com.alsavia.di

import com.quanelor.methodchannels.appconfig.SetAppColorsMethodChannel
import com.quanelor.methodchannels.appconfig.SetCurrentApplicationConfigMethodChannel
import com.quanelor.methodchannels.appconfig.SetCurrentLanguageMethodChannel
import com.quanelor.methodchannels.appconfig.impl.AppColorsMethodChannelMapper
import com.quanelor.methodchannels.appconfig.impl.SetAppColorsMethodChannelImpl
import com.quanelor.methodchannels.appconfig.impl.SetCurrentApplicationConfigMethodChannelImpl
import com.quanelor.methodchannels.appconfig.impl.SetCurrentLanguageMethodChannelImpl
import com.quanelor.methodchannels.refvalues.branding.SetBrandingColorsMethodChannel
import com.quanelor.methodchannels.refvalues.branding.impl.MethodChannelBrandingColorMapper
import com.quanelor.methodchannels.refvalues.branding.impl.SetBrandingColorsMethodChannelImpl
import com.quanelor.methodchannels.refvalues.listingstatus.UpdateDefaultListingStatusMethodChannel
import com.quanelor.methodchannels.refvalues.listingstatus.UpdateListingStatusGroupMethodChannel
import com.quanelor.methodchannels.refvalues.listingstatus.impl.MethodChannelListingStatusGroupMapper
import com.quanelor.methodchannels.refvalues.listingstatus.impl.UpdateDefaultListingStatusMethodChannelImpl
import com.quanelor.methodchannels.refvalues.listingstatus.impl.UpdateListingStatusGroupMethodChannelImpl

import org.koin.dsl.module

/**
 * Every entry is a factory, so each injection builds a new object and callers share no instance
 * state.
 */
val methodChannelModule = module {
    // Branding Colors
    factory { MethodChannelBrandingColorMapper() }
    // get() resolves the type of the constructor parameter; if no loaded module defines it,
    // resolution fails at runtime.
    factory<SetBrandingColorsMethodChannel> { SetBrandingColorsMethodChannelImpl(get()) }

    // Listing Status
    factory { MethodChannelListingStatusGroupMapper() }
    // get() resolves this constructor's parameter type the same way.
    factory<UpdateListingStatusGroupMethodChannel> { UpdateListingStatusGroupMethodChannelImpl(get()) }

    // App Colors
    factory { AppColorsMethodChannelMapper() }
    // get() resolves this constructor's parameter type the same way.
    factory<SetAppColorsMethodChannel> { SetAppColorsMethodChannelImpl(get()) }

    // App Config
    factory<SetCurrentApplicationConfigMethodChannel> { SetCurrentApplicationConfigMethodChannelImpl() }

    // App Language
    factory<SetCurrentLanguageMethodChannel> { SetCurrentLanguageMethodChannelImpl() }

    // Default Listing Status
    factory<UpdateDefaultListingStatusMethodChannel> { UpdateDefaultListingStatusMethodChannelImpl() }
}
