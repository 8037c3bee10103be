package com.quanelor.mobile.presentation.di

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
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each get() builds a new instance and nothing is shared
 * between callers. Definitions are resolved only when requested, so their order in this block does
 * not matter.
 */
val messagingModule = module {
    // Messaging
    factory<FirebaseMessaging>(definition = firebaseMessagingDefinition)
    factory<SetPushConfigApiClient>(definition = setPushConfigApiClientDefinition)
    factory<MessagingRemoteDataSource>(definition = messagingRemoteDataSourceDefinition)

    // NotificationToken
    factory<RegisteredNotificationTokenLocalDataSource>(definition = registeredNotificationTokenLocalDataSourceDefinition)
    factory<RegisteredNotificationTokenRemoteDataSource>(definition = registeredNotificationTokenRemoteDataSourceDefinition)
    factory<NotificationTokenRepository>(definition = notificationTokenRepositoryDefinition)
    factory<RefreshNotificationTokenRegistrationInteractor>(definition = refreshNotificationTokenRegistrationInteractorDefinition)
    factory<UnregisterNotificationInteractor>(definition = unregisterNotificationInteractorDefinition)
    factory<GetRegisteredNotificationTokenInteractor> {
        GetRegisteredNotificationTokenInteractorImpl(
            notificationTokenRepository = get<NotificationTokenRepository>(),
        )
    }

    // Config
    factory<NotificationConfigRemoteDataSource>(definition = notificationConfigRemoteDataSourceDefinition)
    factory<NotificationConfigLocalDataSource>(definition = notificationConfigLocalDataSourceDefinition)
    factory<NotificationConfigRepository>(definition = notificationConfigRepositoryDefinition)
    factory<GetNotificationConfigsInteractor>(definition = getNotificationConfigsInteractorDefinition)
    factory<GetSupportedNotificationTypesInteractor>(definition = getSupportedNotificationTypesInteractorDefinition)
    factory<IsPushNotificationEnabledInteractor>(definition = isPushNotificationEnabledInteractorDefinition)
    factory<UpdateNotificationConfigInteractor>(definition = updateNotificationConfigInteractorDefinition)

    // Notification
    factory<NotificationMessageFactory>(definition = notificationMessageFactoryDefinition)
    factory<NotificationBroadcastManager>(definition = notificationBroadcastManagerDefinition)
    factory<NotificationMessageManager>(definition = notificationMessageManagerDefinition)
}

/**
 * Connectivity and CrashReportingRemoteDataSource are not declared in this module. Another loaded
 * module must provide them, or resolution fails when these factories are first requested.
 */
val reColoradoLoggerModule = module {
    // This is bound to the plain HttpClientEngine type, so any get<HttpClientEngine>() in the
    // loaded graph resolves here. Each request creates a new engine.
    factory<HttpClientEngine> {
        HttpClientEngineFactory().create()
    }

    // Each instance takes its own engine from the factory above, because that binding is also a
    // factory.
    factory {
        ReColoradoEventLoggerHttpClientFactory(
            engine = get<HttpClientEngine>(),
            connectivity = get<Connectivity>(),
        )
    }

    // The httpClient argument receives the ReColoradoEventLoggerHttpClientFactory instance
    // resolved from the definition above.
    factory {
        ReColoradoEventLoggerApiClient(
            httpClient = get<ReColoradoEventLoggerHttpClientFactory>(),
            crashReportingDataSource = get<CrashReportingRemoteDataSource>(),
        )
    }
}
