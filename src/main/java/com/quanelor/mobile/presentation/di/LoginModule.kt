/*
 * Koin wiring for the launch and login path, which builds each object only when a caller requests
 * it. Every definition here is a factory, so each get() returns a fresh instance and no object is
 * shared between callers. Remote data sources sit on top of API clients: the authorize and terms
 * clients post through the shared ApiClientPoster, while the splash image client gets its own HTTP
 * engine. LoginFlow is the widest consumer and pulls its interactors from this module, from the
 * included module and from others. Koin resolves each get() when the factory runs, so definitions
 * may appear in any order.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.core.util.TimeProvider
import com.quanelor.datasource.local.application.version.LastLaunchedApplicationVersionLocalDataSource
import com.quanelor.datasource.local.device.DeviceLocalDataSource
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsLocalDataSource
import com.quanelor.datasource.local.termsandconditions.TermsAndConditionsLocalDataSourceImpl
import com.quanelor.datasource.remote.AuthorizeRemoteDataSource
import com.quanelor.datasource.remote.authentication.oauth.AuthorizeApiClient
import com.quanelor.datasource.remote.authentication.oauth.AuthorizeRemoteDataSourceImpl
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientEngineFactory
import com.quanelor.datasource.remote.launcher.SplashScreenImageApiClient
import com.quanelor.datasource.remote.launcher.SplashScreenImageRemoteDataSource
import com.quanelor.datasource.remote.launcher.SplashScreenImageRemoteDataSourceImpl
import com.quanelor.datasource.remote.termsAndConditions.GetTermsAndConditionsApiClient
import com.quanelor.datasource.remote.termsAndConditions.TermsAndConditionsRemoteDataSourceImpl
import com.quanelor.datasource.remote.termsandconditions.TermsAndConditionsRemoteDataSource
import com.quanelor.interactor.application.type.GetApplicationTypeInteractor
import com.quanelor.interactor.application.version.DoesVersionRequireUpdateInteractor
import com.quanelor.interactor.application.version.GetApplicationVersionInteractor
import com.quanelor.interactor.application.version.HandleLastLaunchedApplicationInteractor
import com.quanelor.interactor.application.version.IsUpdateAvailableInteractor
import com.quanelor.interactor.application.version.NeedToCheckTermsAndConditionsInteractor
import com.quanelor.interactor.application.version.SetForceShowViewTourAtStartInteractor
import com.quanelor.interactor.application.version.impl.HandleLastLaunchedApplicationInteractorImpl
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.board.GetCurrentBoardInteractor
import com.quanelor.interactor.branding.BrokerLinkActivationMessageInitializerInteractor
import com.quanelor.interactor.branding.ValidateBrokerLinkInteractor
import com.quanelor.interactor.branding.code.GetBrandingCodeActivationInteractor
import com.quanelor.interactor.launcher.DelayedTaskInteractor
import com.quanelor.interactor.launcher.GetSplashScreenImageInteractor
import com.quanelor.interactor.launcher.GetSplashScreenImageUrlInteractor
import com.quanelor.interactor.launcher.impl.DelayedTaskInteractorImpl
import com.quanelor.interactor.launcher.impl.GetSplashScreenImageInteractorImpl
import com.quanelor.interactor.launcher.impl.GetSplashScreenImageUrlInteractorImpl
import com.quanelor.interactor.localization.language.GetCurrentLanguageInteractor
import com.quanelor.interactor.menus.navigation.ClearDeepLinkNavigationInteractor
import com.quanelor.interactor.menus.navigation.GetDeepLinkNavigationInteractor
import com.quanelor.interactor.migration.DataMigrationInteractor
import com.quanelor.interactor.refvalues.version.ClearRefValueVersionInteractor
import com.quanelor.interactor.signin.ConsumerGuestSignInInteractor
import com.quanelor.interactor.signin.ConsumerSignInInteractor
import com.quanelor.interactor.signin.PostLoginProcessorInteractor
import com.quanelor.interactor.url.AbsoluteUrlMapper
import com.quanelor.interactor.user.AgentUserInfoInitializerInteractor
import com.quanelor.interactor.user.GetCurrentUserInteractor
import com.quanelor.interactor.user.lead.IsLeadCreationAvailableInteractor
import com.quanelor.presentation.ui.launcher.LoginFlow
import com.quanelor.repository.SplashScreenRepository
import com.russhwolf.settings.Settings
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * With createdAtStart = false nothing is built eagerly when Koin starts. Because this block holds
 * only factories, that flag changes nothing for the definitions below.
 */
val loginModule: Module = module(createdAtStart = false) {
    // The sign-in, terms and view model definitions live in LoginModuleKt.kt.
    includes(loginDefinitionsModule)

    // A new client is built on each request, but it wraps whichever ApiClientPoster the container
    // supplies. That poster may be shared if it is declared elsewhere as a single.
    factory<AuthorizeApiClient> {
        AuthorizeApiClient(
            get<ApiClientPoster>(),
        )
    }

    // The binding is to the interface, so callers asking for AuthorizeRemoteDataSource get this
    // implementation. That implementation sits on top of the AuthorizeApiClient factory above.
    factory<AuthorizeRemoteDataSource> {
        AuthorizeRemoteDataSourceImpl(
            get<AuthorizeApiClient>(),
        )
    }

    factory<GetSplashScreenImageInteractor> {
        GetSplashScreenImageInteractorImpl(
            get<SplashScreenRepository>(),
        )
    }

    // The four collaborators are passed by position. Their order must match the constructor of
    // GetSplashScreenImageUrlInteractorImpl.
    factory<GetSplashScreenImageUrlInteractor> {
        GetSplashScreenImageUrlInteractorImpl(
            get<GetCurrentBoardInteractor>(),
            get<GetCurrentLanguageInteractor>(),
            get<AbsoluteUrlMapper>(),
            get<DeviceLocalDataSource>(),
        )
    }

    factory<DelayedTaskInteractor> {
        DelayedTaskInteractorImpl(
            get<TimeProvider>(),
        )
    }

    // The engine comes from a direct HttpClientEngineFactory().create() call, not from get(). Each
    // resolution of this client therefore creates a new engine, and a test module cannot swap it
    // by overriding a Koin definition.
    factory<SplashScreenImageApiClient> {
        SplashScreenImageApiClient(
            HttpClientEngineFactory().create()
        )
    }

    factory<SplashScreenImageRemoteDataSource> {
        SplashScreenImageRemoteDataSourceImpl(
            get<SplashScreenImageApiClient>(),
        )
    }

    // Nineteen interactors are passed by position, so the list must follow LoginFlow's constructor
    // parameter order. Any one of them missing from the loaded modules makes resolution of
    // LoginFlow throw at the moment it is requested, not at startup.
    factory<LoginFlow> {
        LoginFlow(
            get<BoardsInitializerInteractor>(),
            get<GetApplicationTypeInteractor>(),
            get<BrokerLinkActivationMessageInitializerInteractor>(),
            get<GetCurrentUserInteractor>(),
            get<ConsumerGuestSignInInteractor>(),
            get<ValidateBrokerLinkInteractor>(),
            get<IsLeadCreationAvailableInteractor>(),
            get<IsUpdateAvailableInteractor>(),
            get<DoesVersionRequireUpdateInteractor>(),
            get<NeedToCheckTermsAndConditionsInteractor>(),
            get<GetCurrentBoardInteractor>(),
            get<GetBrandingCodeActivationInteractor>(),
            get<ConsumerSignInInteractor>(),
            get<DataMigrationInteractor>(),
            get<HandleLastLaunchedApplicationInteractor>(),
            get<PostLoginProcessorInteractor>(),
            get<AgentUserInfoInitializerInteractor>(),
            get<GetDeepLinkNavigationInteractor>(),
            get<ClearDeepLinkNavigationInteractor>()
        )
    }

    factory<GetTermsAndConditionsApiClient> {
        GetTermsAndConditionsApiClient(
            get<ApiClientPoster>(),
        )
    }

    // This mirrors the authorize chain: ApiClientPoster feeds GetTermsAndConditionsApiClient,
    // which feeds this remote data source.
    factory<TermsAndConditionsRemoteDataSource> {
        TermsAndConditionsRemoteDataSourceImpl(
            get<GetTermsAndConditionsApiClient>(),
        )
    }

    // The named argument binds the Settings.Factory to the settingsFactory parameter. The local
    // data source can then open its own settings store from that factory.
    factory<TermsAndConditionsLocalDataSource> {
        TermsAndConditionsLocalDataSourceImpl(
            settingsFactory = get<Settings.Factory>()
        )
    }

    // LoginFlow above consumes this definition. Since it is a factory, LoginFlow gets its own
    // instance, separate from any other caller that resolves this interactor.
    factory<HandleLastLaunchedApplicationInteractor> {
        HandleLastLaunchedApplicationInteractorImpl(
            get<LastLaunchedApplicationVersionLocalDataSource>(),
            get<ClearRefValueVersionInteractor>(),
            get<GetApplicationVersionInteractor>(),
            get<SetForceShowViewTourAtStartInteractor>(),
        )
    }
}
