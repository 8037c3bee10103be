/*
 * Registers Koin factory definitions for broker-link deactivation, covering two API clients and
 * two interactor interfaces bound to their implementations, so every injection builds a fresh
 * instance.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.branding.brokerlink.deactivation.BrokerLinkDeactivationMessageApiClient
import com.quanelor.datasource.remote.branding.brokerlink.deactivation.DeactivateBrokerLinkApiClient
import com.quanelor.interactor.branding.DeactivateBrokerLinkInteractor
import com.quanelor.interactor.branding.GetBrokerLinkDeactivationMessageInteractor
import com.quanelor.interactor.branding.impl.DeactivateBrokerLinkInteractorImpl
import com.quanelor.interactor.branding.impl.GetBrokerLinkDeactivationMessageInteractorImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * These definitions resolve only after this module is loaded into Koin at startup.
 */
val brokerLinkDeactivationModule: Module = module {
    // Each get() resolves by the constructor parameter type when the instance is built.
    factory { BrokerLinkDeactivationMessageApiClient(get()) }
    factory { DeactivateBrokerLinkApiClient(get()) }
    // Declaring the interface type lets callers inject the interface; any get() with no matching
    // definition in a loaded module fails when the instance is built.
    factory<GetBrokerLinkDeactivationMessageInteractor> { GetBrokerLinkDeactivationMessageInteractorImpl(get(), get(), get()) }
    factory<DeactivateBrokerLinkInteractor> { DeactivateBrokerLinkInteractorImpl(get(), get(), get()) }
}
