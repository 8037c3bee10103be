package com.quanelor.mobile.presentation.di

import com.quanelor.data.application.type.factory.CentrisApplicationTypeFactory
import com.quanelor.data.application.type.factory.GoAgentApplicationTypeFactory
import com.quanelor.data.application.type.factory.MlsClientApplicationTypeFactory
import com.quanelor.data.application.type.factory.MlsListingClientApplicationTypeFactory
import com.quanelor.data.application.type.factory.MlsTouchApplicationTypeFactory
import com.quanelor.data.application.type.factory.NavicaAgentApplicationTypeFactory
import com.quanelor.data.application.type.factory.NavicaClientApplicationTypeFactory
import com.quanelor.data.application.type.factory.NewJerseyMlsApplicationTypeFactory
import com.quanelor.data.application.type.factory.NorthwestMlsApplicationTypeFactory
import com.quanelor.data.application.type.factory.OneHomeApplicationTypeFactory
import com.quanelor.data.application.type.factory.ProspectsMobileApplicationTypeFactory
import com.quanelor.data.application.type.factory.ReColoradoApplicationTypeFactory
import com.quanelor.data.application.type.factory.SaborApplicationTypeFactory
import com.quanelor.data.application.type.factory.UnlockMlsApplicationTypeFactory

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

/**
 * Each factory builds a new instance on every resolution. Each is registered only under its own
 * concrete class, so callers must ask for that class; asking for a shared supertype finds none of
 * them.
 */
val applicationTypeFactoryModule = module {
    // androidApplication() only resolves once an Android context has been given to Koin at
    // startup. Without it, resolving any factory that takes the application fails, while the
    // no-argument factories still resolve.
    factory { CentrisApplicationTypeFactory(androidApplication()) }
    factory { ProspectsMobileApplicationTypeFactory() }
    factory { MlsTouchApplicationTypeFactory() }
    factory { SaborApplicationTypeFactory() }
    factory { NavicaAgentApplicationTypeFactory() }
    factory { NavicaClientApplicationTypeFactory() }
    factory { MlsClientApplicationTypeFactory() }
    factory { MlsListingClientApplicationTypeFactory() }
    factory { GoAgentApplicationTypeFactory() }
    factory { ReColoradoApplicationTypeFactory(androidApplication()) }
    factory { OneHomeApplicationTypeFactory(androidApplication()) }
    factory { NewJerseyMlsApplicationTypeFactory(androidApplication()) }
    factory { UnlockMlsApplicationTypeFactory(androidApplication()) }
    factory { NorthwestMlsApplicationTypeFactory(androidApplication()) }
}
