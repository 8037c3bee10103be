package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.branding.brokerlink.deactivation.BrokerLinkDeactivationMessageApiClient
import com.quanelor.datasource.remote.branding.brokerlink.deactivation.DeactivateBrokerLinkApiClient
import com.quanelor.interactor.branding.DeactivateBrokerLinkInteractor
import com.quanelor.interactor.branding.GetBrokerLinkDeactivationMessageInteractor
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Factories, not singles: each injection builds a new instance, so nothing here is shared between
 * callers.
 */
val brokerLinkDeactivationModule: Module = module {
    // No-argument constructors, so these definitions resolve nothing else from the Koin graph.
    factory { BrokerLinkDeactivationMessageApiClient() }
    factory { DeactivateBrokerLinkApiClient() }
    factory { GetBrokerLinkDeactivationMessageInteractor() }
    factory { DeactivateBrokerLinkInteractor() }
}
