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

/**
 * Every definition here is a factory, so each injection builds a fresh object graph and no state
 * is shared between callers. Repositories, providers and loggers are not declared here; they must
 * come from other modules loaded into the same Koin application, or resolution fails when the
 * factory first runs.
 */
val brandingConfigModule = module {
    // Declaration order does not matter, because Koin resolves get() lazily when the instance is
    // created. That lets the mappers declared below be used here.
    factory<EditableBrandingConfigRemoteEntityMapper> {
        EditableBrandingConfigRemoteEntityMapper(
            pictureEntityMapper = get(),
            brandingColorsRemoteEntityMapper = get()
        )
    }
    factory<BrandingColorsRemoteEntityMapper> {
        BrandingColorsRemoteEntityMapper(
            mapper = get()
        )
    }
    factory<PictureRemoteEntityMapper> {
        PictureRemoteEntityMapper()
    }
    factory<GetApplicationColorsInteractor> {
        GetApplicationColorsInteractorImpl(
            applicationRepository = get(),
            resourcesProvider = get(),
            applicationColors = get()
        )
    }
    factory<BrandingConfigLocalDataSource> {
        BrandingConfigLocalDataSourceImpl(
            brandingTokenManager = get()
        )
    }
    factory<GetBrandingBannerInteractor> {
        GetBrandingBannerInteractorImpl(
            brandingConfigRepository = get()
        )
    }
    // This interactor and the GetDefaultBrandingColorsInteractor it receives each get their own
    // GetBrandingBannerInteractor, because that binding is a factory.
    factory<IsBrandingAvailableInteractor> {
        IsBrandingAvailableInteractorImpl(
            getBrandingBannerInteractor = get(),
            getDefaultBrandingColorsInteractor = get()
        )
    }
    factory<GetDefaultBrandingColorsInteractor> {
        GetDefaultBrandingColorsInteractorImpl(
            getBrandingBannerInteractor = get()
        )
    }
    factory<GetPicturesApiClient> {
        GetPicturesApiClient(
            rootPathProvider = get(),
            productUtils = get(),
            verticalCodeProvider = get(),
            productProviderPath = get(),
            apiClientGetter = get(),
            pictureRemoteEntityMapper = get()
        )
    }
    factory<SetPicturesApiClient> {
        SetPicturesApiClient(
            rootPathProvider = get(),
            productUtils = get(),
            verticalCodeProvider = get(),
            productProviderPath = get(),
            apiPoster = get()
        )
    }
    factory<BrandingConfigRemoteDataSource> {
        BrandingConfigRemoteDataSourceImpl(
            getPicturesApiClient = get(),
            setPicturesApiClient = get(),
            editableBrandingConfigRemoteEntityMapper = get()
        )
    }
    factory<GetBrandingConfigInteractor> {
        GetBrandingConfigInteractorImpl(
            brandingConfigRepository = get(),
            featureActivationInteractor = get()
        )
    }
    factory<UpdateBrandingConfigInteractor> {
        UpdateBrandingConfigInteractorImpl(
            brandingConfigRepository = get(),
            logger = get()
        )
    }
}

/**
 * Definitions without a type argument are registered under their concrete class. Consumers must
 * therefore request that class, not an interface.
 */
val brandingPresetModule = module {
    factory {
        BrandingPresetRemoteEntityMapper(
            brandingColorsMapper = get()
        )
    }
    // apiPoster is declared in neither module here, so another loaded module must supply it.
    factory {
        GetBrandingPresetsApiClient(
            apiPoster = get(),
            presetMapper = get()
        )
    }
    factory<BrandingPresetRemoteDataSource> {
        BrandingPresetRemoteDataSourceImpl(
            getApiClient = get()
        )
    }
    factory<GetBrandingPresetsInteractor> {
        GetBrandingPresetsInteractorImpl(
            remoteDataSource = get()
        )
    }
}
