/*
 * Declares the app's Koin dependency-injection modules and collects them into one array that is
 * loaded at startup. Each module binds an interface or class to a definition. Most entries are
 * factory bindings, which build a new object on every resolution; a few are single bindings,
 * shared for the container's lifetime. Definitions take three forms: inline constructor calls
 * whose arguments come from get(); external functions handed the resolving Scope and
 * ParametersHolder; and named definition values passed as the definition argument. Several modules
 * are private, so they are loaded only because the closing array lists them.
 */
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
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quanelor.datasource.local.application.config.BuildConfigFactory
import com.quanelor.datasource.local.application.config.BuildConfigLocalDataSource
import com.quanelor.datasource.local.application.config.BuildConfigLocalDataSourceImpl
import com.quanelor.datasource.local.badges.BadgeLocalCacheDataSource
import com.quanelor.datasource.remote.badges.BadgeRemoteDataSource
import com.quanelor.datasource.remote.badges.GetBadgeCountApiClient
import com.quanelor.datasource.remote.badges.request.BadgeCountEntityMapper
import com.quanelor.datasource.remote.badges.request.BadgeTypeMapper
import com.quanelor.datasource.remote.crashlogger.CrashLoggerRemoteDataSource
import com.quanelor.datasource.remote.crashlogger.CrashLoggerRemoteDataSourceImpl
import com.quanelor.interactor.badges.ClearAllBadgesInteractor
import com.quanelor.interactor.badges.GetApplicationBadgeCountInteractor
import com.quanelor.interactor.badges.GetBadgeInteractor
import com.quanelor.interactor.badges.GetSupportedBadgesInteractor
import com.quanelor.interactor.badges.InitializeBadgesInteractor
import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.presentation.ui.user.BadgeCountViewModel
import com.quanelor.repository.badges.BadgeRepository
import org.koin.core.module.dsl.factoryOf
import com.google.firebase.messaging.FirebaseMessaging
import com.quanelor.datasource.local.notification.NotificationConfigLocalDataSource
import com.quanelor.datasource.local.notification.RegisteredNotificationTokenLocalDataSource
import com.quanelor.datasource.remote.common.service.connectivity.Connectivity
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientEngineFactory
import com.quanelor.datasource.remote.common.service.httpclient.ReColoradoEventLoggerHttpClientFactory
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSource
import com.quanelor.datasource.remote.eventreporting.ReColoradoEventLoggerApiClient
import com.quanelor.datasource.remote.notification.MessagingRemoteDataSource
import com.quanelor.datasource.remote.notification.NotificationConfigRemoteDataSource
import com.quanelor.datasource.remote.notification.NotificationMessageFactory
import com.quanelor.datasource.remote.notification.RegisteredNotificationTokenRemoteDataSource
import com.quanelor.datasource.remote.notification.setpushconfig.SetPushConfigApiClient
import com.quanelor.interactor.notification.config.GetNotificationConfigsInteractor
import com.quanelor.interactor.notification.config.GetSupportedNotificationTypesInteractor
import com.quanelor.interactor.notification.config.IsPushNotificationEnabledInteractor
import com.quanelor.interactor.notification.config.UpdateNotificationConfigInteractor
import com.quanelor.interactor.notification.token.GetRegisteredNotificationTokenInteractor
import com.quanelor.interactor.notification.token.RefreshNotificationTokenRegistrationInteractor
import com.quanelor.interactor.notification.token.UnregisterNotificationInteractor
import com.quanelor.interactor.notification.token.impl.GetRegisteredNotificationTokenInteractorImpl
import com.quanelor.repository.notification.NotificationConfigRepository
import com.quanelor.repository.notification.NotificationTokenRepository
import com.alsavia.firebase.messaging.NotificationBroadcastManager
import com.alsavia.firebase.messaging.NotificationMessageManager
import io.ktor.client.engine.HttpClientEngine
import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSourceImpl
import com.quanelor.interactor.application.config.UpdateApplicationDataUserPropertiesInteractor
import com.quanelor.interactor.application.config.impl.UpdateApplicationDataUserPropertiesInteractorImpl
import com.quanelor.interactor_old.tracker.AppStatsEventLoggerDispatcher
import com.quanelor.interactor_old.tracker.AppStatsEventLoggerDispatcherImpl
import org.koin.android.ext.koin.androidContext

/**
 * Every entry here hands the resolving Scope (this) and the caller's ParametersHolder (it) to a
 * separately declared function, so any parameters passed to get or inject reach that function
 * unchanged. This module value is distinct from applicationModule, the array at the end of the
 * file.
 */
val applicationModules =
    module {
        // single means one ApplicationColorController per Koin container: the first resolution
        // builds it and every later consumer receives that same object, so any state it holds is
        // shared app-wide. Switching it to factory would give each consumer its own copy.
        single<ApplicationColorController> { ApplicationColorControllerDefinition(this, it) }
        // factory builds a fresh instance at every resolution, so two consumers of
        // ApplicationExceptionFactory never share an object; the same holds for every factory
        // entry in this file.
        factory<ApplicationExceptionFactory> { ApplicationExceptionFactoryDefinition(this, it) }
        factory<ApplicationExceptionHandlingInteractor> { ApplicationExceptionHandlingInteractorFactory(this, it) }
        factory<ApplicationExceptionInteractor> { ApplicationExceptionInteractorProvider(this, it) }
        factory<ApplicationSupportedVersionLocalDataSource> { ApplicationSupportedVersionLocalDataSourceProvider(this, it) }
        // The version interactors below are all factories, so each request for one, for example
        // GetApplicationVersionInteractor, gets a new object built by its function from that
        // caller's parameters.
        factory<GetApplicationVersionInteractor> { GetApplicationVersionInteractorProvider(this, it) }
        factory<GetMinimumSupportedVersionInteractor> { GetMinimumSupportedVersionInteractorProvider(this, it) }
        factory<NeedToCheckTermsAndConditionsInteractor> { NeedToCheckTermsAndConditionsInteractorProvider(this, it) }
        factory<IsUpdateAvailableInteractor> { IsUpdateAvailableInteractorProvider(this, it) }
        factory<SetApplicationVersionBoundariesInteractor> { SetApplicationVersionBoundariesInteractorDefinition(this, it) }
        factory<DoesVersionRequireUpdateInteractor> { DoesVersionRequireUpdateInteractorDefinition(this, it) }
        factory<CurrentApplicationConfigLocalDataSource> { CurrentApplicationConfigLocalDataSourceDefinition(this, it) }
        factory<GetCurrentApplicationConfigInteractor> { GetCurrentApplicationConfigInteractorDefinition(this, it) }
        factory<SetCurrentApplicationConfigInteractor> { SetCurrentApplicationConfigInteractorDefinition(this, it) }
        // The second single binding in this module: only one ApplicationTypeLocalDataSource exists
        // per container, so whatever one consumer stores through it is visible to every other
        // consumer of this binding.
        single<ApplicationTypeLocalDataSource> { ApplicationTypeLocalDataSourceDefinition(this, it) }
        factory<SetApplicationTypeInteractor> { SetApplicationTypeInteractorDefinition(this, it) }
        factory<GetApplicationTypeInteractor> { GetApplicationTypeInteractorDefinition(this, it) }
        // Registered as a plain factory rather than through a view-model scope, so each injection
        // creates a new NoConnectivityViewModel and nothing in this binding ties it to a screen's
        // lifecycle.
        factory<NoConnectivityViewModel> { NoConnectivityViewModelDefinition(this, it) }
        factory<CurrentHostTypeLocalDataSource> { CurrentHostTypeLocalDataSourceDefinition(this, it) }
        factory<GetCurrentHostTypeInteractor> { GetCurrentHostTypeInteractorDefinition(this, it) }
        factory<SetCurrentHostTypeInteractor> { SetCurrentHostTypeInteractorDefinition(this, it) }
        factory<AbsoluteUrlMapper> { AbsoluteUrlMapperDefinition(this, it) }
        factory<GetApplicationConfigBaseHostUrlInteractor> { GetApplicationConfigBaseHostUrlInteractorDefinition(this, it) }
        factory<ClearOverridenUrlsInteractor> { ClearOverridenUrlsInteractorDefinition(this, it) }
        factory<OverriddenUrlLocalDataSource> { OverriddenUrlLocalDataSourceDefinition(this, it) }
        // The helper names end in Definition, Factory or Provider, but each is called the same way
        // with (this, it). Whether an instance is shared is set only by the choice of factory or
        // single.
        factory<SetOverriddenHttpsUrlInteractor> { SetOverriddenHttpsUrlInteractorFactory(this, it) }
        factory<GetBaseHostUrlInteractor> { GetBaseHostUrlInteractorFactory(this, it) }
        factory<GetMobilePortalUrlInteractor> { GetMobilePortalUrlInteractorFactory(this, it) }
        factory<GetServiceProtocolInteractor> { GetServiceProtocolInteractorFactory(this, it) }
        factory<ExternalAuthConfigLocalDataSource> { ExternalAuthConfigLocalDataSourceFactory(this, it) }
        factory<UpdateExternalAuthConfigInteractor> { UpdateExternalAuthConfigInteractorFactory(this, it) }
        factory<IsExternalAuthSupportedInteractor> { IsExternalAuthSupportedInteractorFactory(this, it) }
        factory<IsExternalAuthenticationRequiredInteractor> { IsExternalAuthenticationRequiredInteractorFactory(this, it) }
        factory<GetExternalAuthConfigInteractor> { GetExternalAuthConfigInteractorFactory(this, it) }
        factory<IsApplicationActiveInteractor> { IsApplicationActiveInteractorFactory(this, it) }
        factory<IsApplicationDebuggedInteractor> { IsApplicationDebuggedInteractorFactory(this, it) }
        factory<GetAppInfoInteractor> { GetAppInfoInteractorFactory(this, it) }
        // As a factory, FixedRateTimerDataSource is built anew for each consumer that resolves it,
        // so any timer state inside one instance is not handed out to other consumers by Koin.
        factory<FixedRateTimerDataSource> { FixedRateTimerDataSourceFactory(this, it) }
        factory<StartFixedRateTimerInteractor> { StartFixedRateTimerInteractorProvider(this, it) }
        factory<CancelFixedRateTimerInteractor> { CancelFixedRateTimerInteractorProvider(this, it) }
    }

/**
 * No type argument is given, so each of these fourteen factories is bound under its concrete class
 * only, and a consumer must request that exact class, such as get<SaborApplicationTypeFactory>().
 * Six of them take androidApplication(), which returns the Application registered when Koin
 * started and throws if none was registered.
 */
val applicationTypeFactoryModule = module {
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

/**
 * Badge bindings pass named definition values as the definition argument; each is a
 * Scope.(ParametersHolder) lambda, so it behaves like an inline factory block. All of them are
 * factories, so no badge object, BadgeCountViewModel included, is reused between resolutions.
 */
val badgeModule = module {
    factory<BadgeCountEntityMapper>(definition = BadgeCountEntityMapperFactory)
    factory<BadgeTypeMapper>(definition = BadgeTypeMapperFactory)
    factory<GetBadgeCountApiClient>(definition = GetBadgeCountApiClientFactory)
    factory<BadgeLocalCacheDataSource>(definition = BadgeLocalCacheDataSourceFactory)
    factory<BadgeRemoteDataSource>(definition = BadgeRemoteDataSourceFactory)
    factory<BadgeRepository>(definition = BadgeRepositoryFactory)
    factory<GetSupportedBadgesInteractor>(definition = GetSupportedBadgesInteractorFactory)
    factory<InitializeBadgesInteractor>(definition = InitializeBadgesInteractorFactory)
    factory<UpdateBadgeInteractor>(definition = UpdateBadgeInteractorFactory)
    factory<GetBadgeInteractor>(definition = GetBadgeInteractorFactory)
    factory<GetApplicationBadgeCountInteractor>(definition = GetApplicationBadgeCountInteractorFactory)
    factory<ClearAllBadgesInteractor>(definition = ClearAllBadgesInteractorFactory)
    
    // ViewModel
    factory<BadgeCountViewModel>(definition = BadgeCountViewModelFactory)
}

/**
 * Without a type argument the first entry is bound only to BuildConfigFactory itself. Its get()
 * argument is resolved from the constructor parameter's type, so that type must be bound in some
 * loaded module, or resolution throws when the factory is first requested.
 */
val buildConfigModule = module {
    factory { BuildConfigFactory(get()) }
    // Binding the interface to its implementation lets consumers inject
    // BuildConfigLocalDataSource. Here too, get() infers the dependency from the constructor
    // signature.
    factory<BuildConfigLocalDataSource> { BuildConfigLocalDataSourceImpl(get()) }
}

val crashLoggerModule = module {
    // FirebaseCrashlytics.getInstance returns the SDK's default instance, so this factory hands
    // out that same Crashlytics object each time, even though Koin runs the block anew.
    factory { FirebaseCrashlytics.getInstance() }
    factory<CrashLoggerRemoteDataSource> { CrashLoggerRemoteDataSourceImpl(get()) }
}

/**
 * Order of declarations inside a module has no effect, because Koin resolves dependencies lazily
 * when get runs. A repository can therefore be declared before or after the data sources it needs.
 */
val messagingModule = module {
    // Messaging
    factory<FirebaseMessaging>(definition = MessagingFactory)
    // The messaging section binds the push-config API client and the messaging remote data source
    // through named definition values, and each is rebuilt at every resolution.
    factory<SetPushConfigApiClient>(definition = SetPushConfigApiClientDefinition)
    factory<MessagingRemoteDataSource>(definition = MessagingRemoteDataSourceDefinition)

    // NotificationToken
    factory<RegisteredNotificationTokenLocalDataSource>(definition = RegisteredNotificationTokenLocalDataSourceDefinition)
    factory<RegisteredNotificationTokenRemoteDataSource>(definition = RegisteredNotificationTokenRemoteDataSourceDefinition)
    factory<NotificationTokenRepository>(definition = NotificationTokenRepositoryDefinition)
    factory<RefreshNotificationTokenRegistrationInteractor>(definition = RefreshNotificationTokenRegistrationInteractorDefinition)
    factory<UnregisterNotificationInteractor>(definition = UnregisterNotificationInteractorDefinition)
    // Unlike its neighbours, this binding is written inline. The explicit type argument on get
    // picks the NotificationTokenRepository binding above, and because that binding is a factory,
    // each interactor built here receives a new repository instance.
    factory<GetRegisteredNotificationTokenInteractor> {
        GetRegisteredNotificationTokenInteractorImpl(
            notificationTokenRepository = get<NotificationTokenRepository>(),
        )
    }

    // Config
    factory<NotificationConfigRemoteDataSource>(definition = NotificationConfigRemoteFactory)
    factory<NotificationConfigLocalDataSource>(definition = NotificationConfigLocalFactory)
    factory<NotificationConfigRepository>(definition = NotificationConfigRepositoryFactory)
    factory<GetNotificationConfigsInteractor>(definition = GetNotificationConfigsFactory)
    factory<GetSupportedNotificationTypesInteractor>(definition = SupportedNotificationTypesInteractorDefinition)
    factory<IsPushNotificationEnabledInteractor>(definition = PushNotificationEnabledInteractorDefinition)
    factory<UpdateNotificationConfigInteractor>(definition = UpdateNotificationConfigInteractorDefinition)

    // Notification
    factory<NotificationMessageFactory>(definition = NotificationMessageFactoryDefinition)
    // These two managers come from a different package, but registering them here lets Koin
    // construct and inject them; like the rest of this module, they are factories.
    factory<NotificationBroadcastManager>(definition = NotificationBroadcastManagerDefinition)
    factory<NotificationMessageManager>(definition = NotificationMessageManagerDefinition)
}

/**
 * module runs its block with the new Module as receiver, so passing this lets
 * StringResourceModuleConfig add definitions to it; the module holds exactly what that function
 * registers. The same pattern builds the encryption, data-collection, event-reporting and utility
 * modules.
 */
private val stringResourceModule = module { StringResourceModuleConfig(this) }

private val encryptionModule = module { EncryptionModuleDefinition(this) }

private val dataCollectionModule = module { DataCollectionModuleDefinition(this) }

/**
 * This module is private like the function-built ones, but its bindings are written inline.
 */
private val analyticsModule = module {
    // androidContext() reads the Context registered when Koin started.
    // FirebaseAnalytics.getInstance returns the SDK's shared instance, so this factory does not
    // create separate analytics objects.
    factory { FirebaseAnalytics.getInstance(androidContext()) }
    factory<AnalyticsRemoteDataSource> { AnalyticsRemoteDataSourceImpl(get()) }
    factory<UpdateApplicationDataUserPropertiesInteractor> {
        // Each get() takes its type from the matching constructor parameter of the implementation.
        // All three types must be bound in some loaded module, or construction throws when this
        // interactor is first resolved.
        UpdateApplicationDataUserPropertiesInteractorImpl(
            get(),
            get(),
            get()
        )
    }
    // This binds the dispatcher interface to its implementation, with its one dependency inferred
    // from the constructor.
    factory<AppStatsEventLoggerDispatcher> {
        AppStatsEventLoggerDispatcherImpl(
            get()
        )
    }
}

private val eventReportingModule =
    module { EventReportingModuleDefinition(this) }

private val utilityModule = module { UtilityModuleConfig(this) }

/**
 * Every module must be listed here to be loaded; some of them are declared outside this file.
 */
val applicationModule = arrayOf(
    buildConfigModule,
    applicationModules,
    applicationTypeFactoryModule,
    stringResourceModule,
    encryptionModule,
    dataCollectionModule,
    analyticsModule,
    crashLoggerModule,
    screenLoggerModule,
    messagingModule,
    eventReportingModule,
    badgeModule,
    utilityModule,
    viewTourModule,
    searchResultModule,
    reColoradoLoggerModule
)
