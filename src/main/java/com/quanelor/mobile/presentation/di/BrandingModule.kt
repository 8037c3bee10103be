/*
 * Registers the branding dependency definitions with Koin: configuration mappers, data sources and
 * interactors, preset fetching, and broker-link activation, gathered into one array for loading.
 * Every definition here is a factory, so each request builds a fresh object and no instance is
 * shared between consumers. Constructor arguments come from get(), which Koin resolves by the
 * expected parameter type at request time, so a dependency may sit in any loaded module and in any
 * order. For presets, the mapper feeds the API client, which feeds the remote data source, which
 * feeds the interactor.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSource
import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSourceImpl
import com.quanelor.datasource.remote.branding.BrandingConfigRemoteDataSource
import com.quanelor.datasource.remote.branding.BrandingPresetRemoteDataSource
import com.quanelor.datasource.remote.branding.config.BrandingConfigRemoteDataSourceImpl
import com.quanelor.datasource.remote.branding.config.BrandingPresetRemoteDataSourceImpl
import com.quanelor.datasource.remote.branding.config.data.mapper.BrandingColorsRemoteEntityMapper
import com.quanelor.datasource.remote.branding.config.data.mapper.BrandingPresetRemoteEntityMapper
import com.quanelor.datasource.remote.branding.config.data.mapper.EditableBrandingConfigRemoteEntityMapper
import com.quanelor.datasource.remote.branding.config.data.mapper.PictureRemoteEntityMapper
import com.quanelor.datasource.remote.branding.config.getbrandingpresets.GetBrandingPresetsApiClient
import com.quanelor.datasource.remote.branding.config.getpictures.GetPicturesApiClient
import com.quanelor.datasource.remote.branding.config.setpictures.SetPicturesApiClient
import com.quanelor.interactor.application.config.GetApplicationColorsInteractor
import com.quanelor.interactor.application.config.impl.GetApplicationColorsInteractorImpl
import com.quanelor.interactor.branding.GetBrandingBannerInteractor
import com.quanelor.interactor.branding.GetDefaultBrandingColorsInteractor
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.branding.config.GetBrandingConfigInteractor
import com.quanelor.interactor.branding.config.GetBrandingPresetsInteractor
import com.quanelor.interactor.branding.config.UpdateBrandingConfigInteractor
import com.quanelor.interactor.branding.config.impl.GetBrandingConfigInteractorImpl
import com.quanelor.interactor.branding.config.impl.GetBrandingPresetsInteractorImpl
import com.quanelor.interactor.branding.config.impl.UpdateBrandingConfigInteractorImpl
import com.quanelor.interactor.branding.impl.GetBrandingBannerInteractorImpl
import com.quanelor.interactor.branding.impl.GetDefaultBrandingColorsInteractorImpl
import com.quanelor.interactor.branding.impl.IsBrandingAvailableInteractorImpl
import org.koin.dsl.module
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
import org.koin.core.module.Module

/**
 * Private, so code outside this file can reach these definitions only through brandingModules.
 */
private val brandingConfigModule = module {

    // A factory without a type argument registers the object under its concrete class, so
    // consumers must inject that exact class.
    factory { EditableBrandingConfigRemoteEntityMapper() }
    // BrandingPresetRemoteEntityMapper in brandingPresetModule also resolves this mapper, and this
    // is its only definition in this file, so removing it breaks preset mapping once presets are
    // requested.
    factory { BrandingColorsRemoteEntityMapper() }
    // If no loaded module declares the type this get() needs, Koin throws when the mapper is first
    // requested, not when the modules are loaded.
    factory { PictureRemoteEntityMapper(get()) }

    // The type argument binds the implementation to the interface, so consumers must ask for
    // GetApplicationColorsInteractor. Each of the three get() calls resolves the type of the
    // constructor parameter in that position.
    factory<GetApplicationColorsInteractor> { GetApplicationColorsInteractorImpl(get(), get(), get()) }
    factory<BrandingConfigLocalDataSource> { BrandingConfigLocalDataSourceImpl(get()) }

    factory<GetBrandingBannerInteractor> { GetBrandingBannerInteractorImpl(get()) }
    factory<IsBrandingAvailableInteractor> { IsBrandingAvailableInteractorImpl(get()) }
    factory<GetDefaultBrandingColorsInteractor> { GetDefaultBrandingColorsInteractorImpl(get()) }

    // The API clients are registered by concrete class rather than behind an interface, unlike the
    // data source below.
    factory { GetPicturesApiClient(get(), get()) }
    factory { SetPicturesApiClient(get(), get()) }
    factory<BrandingConfigRemoteDataSource> { BrandingConfigRemoteDataSourceImpl(get(), get()) }

    // Branding Config Logic
    factory<GetBrandingConfigInteractor> { GetBrandingConfigInteractorImpl(get()) }
    factory<UpdateBrandingConfigInteractor> { UpdateBrandingConfigInteractorImpl(get()) }
}

/**
 * Builds a chain of mapper, API client, remote data source and interactor, each stage taking the
 * previous one by constructor injection.
 */
val brandingPresetModule = module {
    factory {
        BrandingPresetRemoteEntityMapper(
            brandingColorsRemoteEntityMapper = get()
        )
    }
    // apiClientPoster is declared in neither module here, so another loaded module must supply it.
    factory {
        // With named arguments, each get() infers its type from the named parameter, so reordering
        // the constructor's parameters does not change what is injected.
        GetBrandingPresetsApiClient(
            apiClientPoster = get(),
            brandingPresetRemoteEntityMapper = get()
        )
    }
    factory<BrandingPresetRemoteDataSource> {
        BrandingPresetRemoteDataSourceImpl(
            getBrandingPresetsApiClient = get()
        )
    }
    factory<GetBrandingPresetsInteractor> {
        GetBrandingPresetsInteractorImpl(
            brandingPresetRemoteDataSource = get()
        )
    }
}

/**
 * Internal, so it is visible across this compilation module but not outside it. Most entries pass
 * a named value as the definition instead of an inline lambda. Each such value must match Koin's
 * definition function type for the declared type, and the compiler checks this.
 */
internal val brokerLinkActivationModule =
    module {
        factory { BrokerLinkActivationMessageApiClient(get()) }
        factory<ActivateBrokerLinkApiClient>(definition = ActivateBrokerLinkApiClientFactory)
        factory<BrokerLinkRemoteDataSource>(definition = BrokerLinkRemoteDataSourceFactory)
        factory<BrokerLinkActivationMessageLocalDataSource>(definition = BrokerLinkActivationMessageLocalDataSourceFactory)
        factory<BrokerLinkActivationMessageRepository>(definition = BrokerLinkActivationMessageRepositoryFactory)
        factory<BrokerLinkActivationMessageInitializerInteractor>(definition = BrokerLinkActivationMessageInitializerInteractorFactory)
        factory<GetBrokerLinkActivationMessageInteractor>(definition = GetBrokerLinkActivationMessageInteractorFactory)
        factory<BrokerLinkActivationResultRemoteEntityMapper>(definition = BrokerLinkActivationResultRemoteEntityMapperFactory)
        // The seven positional get() calls each resolve the type of the constructor parameter at
        // that position. A new constructor parameter needs another get() here, or this line no
        // longer compiles.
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
        // The branding-code read and write interactors are registered next to their local data
        // source, so all three resolve from this one module.
        factory<BrandingCodeActivationLocalDataSource>(definition = BrandingCodeActivationLocalDataSourceFactory)
        factory<GetBrandingCodeActivationInteractor>(definition = GetBrandingCodeActivationInteractorFactory)
        factory<SetBrandingCodeActivationInteractor>(definition = SetBrandingCodeActivationInteractorFactory)
        // Declared with plain factory, so every injection creates a new view model. Koin ties no
        // lifecycle scope to it through this declaration.
        factory<DemiBrandingDeepLinkingViewModel>(definition = DemiBrandingDeepLinkingViewModelFactory)
    }

/**
 * Collects the four branding modules so callers can hand them to Koin in one call, for example by
 * spreading the array into modules(...). Because lookups happen at request time, the order of the
 * entries does not affect cross-module references such as the colours mapper shared by the config
 * and preset modules.
 */
val brandingModules: Array<Module> = arrayOf(
    brandingConfigModule,
    brandingPresetModule,
    brokerLinkActivationModule,
    brokerLinkDeactivationModule,
)
