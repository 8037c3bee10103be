package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.application.config.CurrentApplicationConfigLocalDataSource
import com.quanelor.datasource.local.application.config.ExternalAuthConfigLocalDataSource
import com.quanelor.datasource.local.application.type.ApplicationTypeLocalDataSource
import com.quanelor.datasource.local.application.version.ApplicationSupportedVersionLocalDataSource
import com.quanelor.datasource.local.service.hosttype.CurrentHostTypeLocalDataSource
import com.quanelor.datasource.local.service.url.OverriddenUrlLocalDataSource
import com.quanelor.datasource.local.timer.FixedRateTimerDataSource
import com.quanelor.interactor.application.appinfo.GetAppInfoInteractor
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.config.GetExternalAuthConfigInteractor
import com.quanelor.interactor.application.config.IsApplicationActiveInteractor
import com.quanelor.interactor.application.config.IsApplicationDebuggedInteractor
import com.quanelor.interactor.application.config.IsExternalAuthSupportedInteractor
import com.quanelor.interactor.application.config.IsExternalAuthenticationRequiredInteractor
import com.quanelor.interactor.application.config.SetCurrentApplicationConfigInteractor
import com.quanelor.interactor.application.config.UpdateExternalAuthConfigInteractor
import com.quanelor.interactor.application.type.GetApplicationTypeInteractor
import com.quanelor.interactor.application.type.SetApplicationTypeInteractor
import com.quanelor.interactor.application.version.DoesVersionRequireUpdateInteractor
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.application.version.GetMinimumSupportedVersionInteractor
import com.quanelor.interactor.application.version.IsUpdateAvailableInteractor
import com.quanelor.interactor.application.version.NeedToCheckTermsAndConditionsInteractor
import com.quanelor.interactor.application.version.SetApplicationVersionBoundariesInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionFactory
import com.quanelor.interactor.service.exception.ApplicationExceptionHandlingInteractor
import com.quanelor.interactor.service.exception.ApplicationExceptionInteractor
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor
import com.quanelor.interactor.service.hosttype.SetCurrentHostTypeInteractor
import com.quanelor.interactor.service.url.ClearOverridenUrlsInteractor
import com.quanelor.interactor.service.url.GetApplicationConfigBaseHostUrlInteractor
import com.quanelor.interactor.service.url.GetBaseHostUrlInteractor
import com.quanelor.interactor.service.url.GetMobilePortalUrlInteractor
import com.quanelor.interactor.service.url.GetServiceProtocolInteractor
import com.quanelor.interactor.service.url.SetOverriddenHttpsUrlInteractor
import com.quanelor.interactor.timer.CancelFixedRateTimerInteractor
import com.quanelor.interactor.timer.StartFixedRateTimerInteractor
import com.quanelor.interactor.url.AbsoluteUrlMapper
import com.quanelor.presentation.common.ApplicationColorController
import com.quanelor.presentation.ui.launcher.NoConnectivityViewModel

import org.koin.dsl.module

/**
 * Koin resolves each binding only when it is first requested, so the order of the entries below
 * does not matter. A missing dependency surfaces at injection time, not when this module is
 * loaded. Each entry is keyed by its type argument, so consumers must ask for exactly that type.
 */
val applicationModules =
    module {
        // This is one of only two singles in this module. Every consumer shares one instance,
        // which is created on first request and kept for the life of the Koin container.
        single<ApplicationColorController> { createApplicationColorController() }
        // Factory bindings build a fresh object on every injection, so state kept in such an
        // object's fields is never shared between consumers.
        factory<ApplicationExceptionFactory> { createApplicationExceptionFactory() }
        factory<ApplicationExceptionHandlingInteractor> { createApplicationExceptionHandlingInteractor() }
        factory<ApplicationExceptionInteractor> { createApplicationExceptionInteractor() }
        factory<ApplicationSupportedVersionLocalDataSource> { createApplicationSupportedVersionLocalDataSource() }
        factory<GetApplicationVersionInteractor> { createGetApplicationVersionInteractor() }
        factory<GetMinimumSupportedVersionInteractor> { createGetMinimumSupportedVersionInteractor() }
        factory<NeedToCheckTermsAndConditionsInteractor> { createNeedToCheckTermsAndConditionsInteractor() }
        factory<IsUpdateAvailableInteractor> { createIsUpdateAvailableInteractor() }
        factory<SetApplicationVersionBoundariesInteractor> { createSetApplicationVersionBoundariesInteractor() }
        factory<DoesVersionRequireUpdateInteractor> { createDoesVersionRequireUpdateInteractor() }
        factory<CurrentApplicationConfigLocalDataSource> { createCurrentApplicationConfigLocalDataSource() }
        factory<GetCurrentApplicationConfigInteractor> { createGetCurrentApplicationConfigInteractor() }
        factory<SetCurrentApplicationConfigInteractor> { createSetCurrentApplicationConfigInteractor() }
        // Kept as a single so that the set and get interactors share one data source object.
        // Switching it to factory would give each consumer its own instance.
        single<ApplicationTypeLocalDataSource> { createApplicationTypeLocalDataSource() }
        factory<SetApplicationTypeInteractor> { createSetApplicationTypeInteractor() }
        factory<GetApplicationTypeInteractor> { createGetApplicationTypeInteractor() }
        factory<NoConnectivityViewModel> { createNoConnectivityViewModel() }
        factory<CurrentHostTypeLocalDataSource> { createCurrentHostTypeLocalDataSource() }
        factory<GetCurrentHostTypeInteractor> { createGetCurrentHostTypeInteractor() }
        factory<SetCurrentHostTypeInteractor> { createSetCurrentHostTypeInteractor() }
        factory<AbsoluteUrlMapper> { createAbsoluteUrlMapper() }
        factory<GetApplicationConfigBaseHostUrlInteractor> { createGetApplicationConfigBaseHostUrlInteractor() }
        factory<ClearOverridenUrlsInteractor> { createClearOverridenUrlsInteractor() }
        factory<OverriddenUrlLocalDataSource> { createOverriddenUrlLocalDataSource() }
        factory<SetOverriddenHttpsUrlInteractor> { createSetOverriddenHttpsUrlInteractor() }
        factory<GetBaseHostUrlInteractor> { createGetBaseHostUrlInteractor() }
        factory<GetMobilePortalUrlInteractor> { createGetMobilePortalUrlInteractor() }
        factory<GetServiceProtocolInteractor> { createGetServiceProtocolInteractor() }
        factory<ExternalAuthConfigLocalDataSource> { createExternalAuthConfigLocalDataSource() }
        factory<UpdateExternalAuthConfigInteractor> { createUpdateExternalAuthConfigInteractor() }
        factory<IsExternalAuthSupportedInteractor> { createIsExternalAuthSupportedInteractor() }
        factory<IsExternalAuthenticationRequiredInteractor> { createIsExternalAuthenticationRequiredInteractor() }
        factory<GetExternalAuthConfigInteractor> { createGetExternalAuthConfigInteractor() }
        factory<IsApplicationActiveInteractor> { createIsApplicationActiveInteractor() }
        factory<IsApplicationDebuggedInteractor> { createIsApplicationDebuggedInteractor() }
        factory<GetAppInfoInteractor> { createGetAppInfoInteractor() }
        // As a factory, the start and cancel interactors below each receive a separate instance of
        // this data source. Any timer that both of them must reach has to be held outside this
        // object.
        factory<FixedRateTimerDataSource> { createFixedRateTimerDataSource() }
        factory<StartFixedRateTimerInteractor> { createStartFixedRateTimerInteractor() }
        factory<CancelFixedRateTimerInteractor> { createCancelFixedRateTimerInteractor() }
    }
