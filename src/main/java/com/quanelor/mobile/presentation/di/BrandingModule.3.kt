package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSource
import com.quanelor.datasource.local.branding.BrandingConfigLocalDataSourceImpl
import com.quanelor.datasource.remote.branding.BrandingConfigRemoteDataSource
import com.quanelor.datasource.remote.branding.config.BrandingConfigRemoteDataSourceImpl
import com.quanelor.datasource.remote.branding.config.data.mapper.BrandingColorsRemoteEntityMapper
import com.quanelor.datasource.remote.branding.config.data.mapper.EditableBrandingConfigRemoteEntityMapper
import com.quanelor.datasource.remote.branding.config.data.mapper.PictureRemoteEntityMapper
import com.quanelor.datasource.remote.branding.config.getpictures.GetPicturesApiClient
import com.quanelor.datasource.remote.branding.config.setpictures.SetPicturesApiClient
import com.quanelor.interactor.application.config.GetApplicationColorsInteractor
import com.quanelor.interactor.application.config.impl.GetApplicationColorsInteractorImpl
import com.quanelor.interactor.branding.GetBrandingBannerInteractor
import com.quanelor.interactor.branding.GetDefaultBrandingColorsInteractor
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor
import com.quanelor.interactor.branding.config.GetBrandingConfigInteractor
import com.quanelor.interactor.branding.config.UpdateBrandingConfigInteractor
import com.quanelor.interactor.branding.config.impl.GetBrandingConfigInteractorImpl
import com.quanelor.interactor.branding.config.impl.UpdateBrandingConfigInteractorImpl
import com.quanelor.interactor.branding.impl.GetBrandingBannerInteractorImpl
import com.quanelor.interactor.branding.impl.GetDefaultBrandingColorsInteractorImpl
import com.quanelor.interactor.branding.impl.IsBrandingAvailableInteractorImpl
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each get() builds a new instance and nothing is shared
 * between consumers. Constructor arguments are resolved by type when an instance is requested, so
 * a missing definition fails at that moment rather than when the module loads.
 */
private val brandingConfigModule = module {

    // The mappers are registered under their concrete classes, which is the type the data sources
    // must request.
    factory { EditableBrandingConfigRemoteEntityMapper() }
    factory { BrandingColorsRemoteEntityMapper() }
    factory { PictureRemoteEntityMapper(get()) }

    // Bound under the interface type only, so callers must ask for GetApplicationColorsInteractor;
    // asking for the Impl class will not resolve.
    factory<GetApplicationColorsInteractor> { GetApplicationColorsInteractorImpl(get(), get(), get()) }
    factory<BrandingConfigLocalDataSource> { BrandingConfigLocalDataSourceImpl(get()) }

    factory<GetBrandingBannerInteractor> { GetBrandingBannerInteractorImpl(get()) }
    factory<IsBrandingAvailableInteractor> { IsBrandingAvailableInteractorImpl(get()) }
    factory<GetDefaultBrandingColorsInteractor> { GetDefaultBrandingColorsInteractorImpl(get()) }

    factory { GetPicturesApiClient(get(), get()) }
    factory { SetPicturesApiClient(get(), get()) }
    factory<BrandingConfigRemoteDataSource> { BrandingConfigRemoteDataSourceImpl(get(), get()) }

    // Branding Config Logic
    factory<GetBrandingConfigInteractor> { GetBrandingConfigInteractorImpl(get()) }
    factory<UpdateBrandingConfigInteractor> { UpdateBrandingConfigInteractorImpl(get()) }
}

private val brandingPresetModule = module {
}

private val brokerLinkActivationModule = module {
}

private val brokerLinkDeactivationModule = module {
}

/**
 * This returns an Array, so passing it to a vararg such as Koin's modules() needs the spread
 * operator.
 */
fun getBrandingModules(): Array<Module> = arrayOf(
    brandingConfigModule,
    brandingPresetModule,
    brokerLinkActivationModule,
    brokerLinkDeactivationModule,
)
