package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.branding.BrandingCodeActivationLocalDataSource
import com.quanelor.datasource.local.branding.BrokerLinkActivationMessageLocalDataSource
import com.quanelor.datasource.remote.branding.BrokerLinkRemoteDataSource
import com.quanelor.datasource.remote.branding.brokerlink.activation.ActivateBrokerLinkApiClient
import com.quanelor.datasource.remote.branding.brokerlink.activation.BrokerLinkActivationMessageApiClient
import com.quanelor.datasource.remote.branding.brokerlink.activation.data.mapper.BrokerLinkActivationResultRemoteEntityMapper
import com.quanelor.datasource.remote.branding.brokerlink.deactivation.BrokerLinkDeactivationMessageApiClient
import com.quanelor.datasource.remote.branding.brokerlink.deactivation.DeactivateBrokerLinkApiClient
import com.quanelor.interactor.branding.BrokerLinkActivationMessageInitializerInteractor
import com.quanelor.interactor.branding.DeactivateBrokerLinkInteractor
import com.quanelor.interactor.branding.GetBrokerLinkActivationMessageInteractor
import com.quanelor.interactor.branding.GetBrokerLinkDeactivationMessageInteractor
import com.quanelor.interactor.branding.ValidateBrokerLinkInteractor
import com.quanelor.interactor.branding.code.GetBrandingCodeActivationInteractor
import com.quanelor.interactor.branding.code.SetBrandingCodeActivationInteractor
import com.quanelor.interactor.branding.impl.DeactivateBrokerLinkInteractorImpl
import com.quanelor.interactor.branding.impl.GetBrokerLinkDeactivationMessageInteractorImpl
import com.quanelor.interactor.branding.impl.ValidateBrokerLinkInteractorImpl
import com.quanelor.repository.branding.BrokerLinkActivationMessageRepository
import com.alsavia.ui.lead.DemiBrandingDeepLinkingViewModel
import org.koin.dsl.module

/**
 * Every definition here is a factory, so Koin builds a new instance on each resolution, and each
 * get() is matched by its parameter type.
 */
internal val brokerLinkActivationModule =
    module {
        factory { BrokerLinkActivationMessageApiClient(get()) }
        factory { ActivateBrokerLinkApiClient(get()) }
        factory { BrokerLinkRemoteDataSource(get(), get()) }
        // As a factory, each repository receives its own local data source, so any in-memory state
        // held here is not shared between callers.
        factory { BrokerLinkActivationMessageLocalDataSource() }
        factory { BrokerLinkActivationMessageRepository(get(), get()) }
        factory { BrokerLinkActivationMessageInitializerInteractor(get()) }
        factory { GetBrokerLinkActivationMessageInteractor(get()) }
        factory { BrokerLinkActivationResultRemoteEntityMapper() }
        // Bound to the interface type only, so callers must request ValidateBrokerLinkInteractor;
        // asking for the Impl class fails to resolve.
        factory<ValidateBrokerLinkInteractor> {
            ValidateBrokerLinkInteractorImpl(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
            )
        }
        // Also a factory, so the Get and Set interactors below each hold a different instance of
        // this data source.
        factory { BrandingCodeActivationLocalDataSource() }
        factory { GetBrandingCodeActivationInteractor(get()) }
        factory { SetBrandingCodeActivationInteractor(get()) }
        factory { DemiBrandingDeepLinkingViewModel(get(), get(), get(), get(), get()) }
    }

/**
 * Its get() calls resolve only if every required type is registered in a loaded module.
 */
internal val brokerLinkDeactivationModule =
    module {
        factory { BrokerLinkDeactivationMessageApiClient(get()) }
        factory { DeactivateBrokerLinkApiClient(get()) }
        factory<GetBrokerLinkDeactivationMessageInteractor> {
            GetBrokerLinkDeactivationMessageInteractorImpl(
                get(),
                get(),
                get(),
            )
        }
        factory<DeactivateBrokerLinkInteractor> {
            DeactivateBrokerLinkInteractorImpl(
                get(),
                get(),
                get(),
            )
        }
    }
