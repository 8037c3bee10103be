/*
 * Declares a Koin module that binds data-source, request-building, token and HTTP client types to
 * their implementations. Each consumer asks the container by type with get(), and Koin resolves
 * those nested calls lazily when the outer definition is built, so the order of definitions here
 * does not matter. For example, resolving RequestFactory builds a CallerInfoFactory, then a
 * ConsumerTokenFactory, then a DerivedKeyFactory, then a DateFactory, and the path through
 * CustomerInfoFactory and OauthTokenFactory builds a second DerivedKeyFactory. Only the database
 * is shared. Every other definition is rebuilt on each lookup.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.data.common.factory.DateFactory
import com.quanelor.datasource.local.DatabaseDriverFactory
import com.quanelor.datasource.local.DatabaseFactory
import com.quanelor.datasource.local.SettingsFactory
import com.quanelor.datasource.local.application.version.LastLaunchedApplicationVersionLocalDataSource
import com.quanelor.datasource.local.application.version.LastLaunchedApplicationVersionLocalDataSourceImpl
import com.quanelor.datasource.local.db.AppDatabase
import com.quanelor.datasource.local.device.DeviceFactory
import com.quanelor.datasource.local.device.DeviceLocalDataSource
import com.quanelor.datasource.local.device.DeviceLocalDataSourceImpl
import com.quanelor.datasource.local.legacycode.LegacyLocalDataSource
import com.quanelor.datasource.remote.common.service.connectivity.Connectivity
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientEngineFactory
import com.quanelor.datasource.remote.common.service.httpclient.HttpClientFactory
import com.quanelor.datasource.remote.common.service.httpclient.HttpResponseExceptionValidator
import com.quanelor.datasource.remote.common.service.httpclient.HttpResponseStatusValidator
import com.quanelor.datasource.remote.common.service.request.factory.CallerInfoFactory
import com.quanelor.datasource.remote.common.service.request.factory.CustomerInfoFactory
import com.quanelor.datasource.remote.common.service.request.factory.DeviceInfoFactory
import com.quanelor.datasource.remote.common.service.request.factory.RequestFactory
import com.quanelor.datasource.remote.common.service.request.factory.token.ConsumerTokenFactory
import com.quanelor.datasource.remote.common.service.request.factory.token.DerivedKeyFactory
import com.quanelor.datasource.remote.common.service.request.factory.token.OauthTokenFactory
import com.quanelor.interactor.device.GetDeviceInteractor
import com.quanelor.interactor.device.impl.GetDeviceInteractorImpl
import com.quanelor.interactor.legacycode.localdata.ClearLegacyLocalDataSourceInteractor
import com.quanelor.interactor.legacycode.localdata.impl.ClearLegacyLocalDataSourceInteractorImpl
import com.quanelor.interactor.service.url.GetHardCodedServiceUrlInteractor
import com.quanelor.interactor.service.url.GetServiceUrlInteractor
import com.quanelor.interactor.service.url.impl.GetHardCodedServiceUrlInteractorImpl
import com.quanelor.interactor.service.url.impl.GetServiceUrlInteractorImpl
import com.quanelor.mobile.presentation.kmm.localdatasource.LegacyLocalDataSourceImpl
import com.russhwolf.settings.Settings

import org.koin.dsl.module

/**
 * The explicit type arguments register each definition under the interface or base type named in
 * the brackets, not the implementation's type. A lookup for a class such as
 * GetDeviceInteractorImpl by its own type would find no definition.
 */
@Suppress("RemoveExplicitTypeArguments")
val commonModule = module {

    // This is the only single. The database is built on the first lookup, and that same instance
    // is handed to every later consumer for the container's lifetime.
    single<AppDatabase> {
        DatabaseFactory(DatabaseDriverFactory(get())).create()
    }

    // This is a factory, so each lookup constructs a new SettingsFactory and calls create() again.
    factory<Settings.Factory> {
        SettingsFactory(get()).create()
    }

    factory<GetServiceUrlInteractor> {
        GetServiceUrlInteractorImpl(
            getBaseHostUrlInteractor = get(),
            currentApplicationConfigLocalDataSource = get(),
            currentHostTypeLocalDataSource = get()
        )
    }

    factory<GetHardCodedServiceUrlInteractor> {
        GetHardCodedServiceUrlInteractorImpl(
            currentApplicationConfigLocalDataSource = get(),
            currentHostTypeLocalDataSource = get()
        )
    }

    factory<HttpResponseStatusValidator> {
        HttpResponseStatusValidator(
            getStringResourceInteractor = get()
        )
    }

    factory<HttpResponseExceptionValidator> {
        HttpResponseExceptionValidator(
            getStringResourceInteractor = get(),
            crashReportingRemoteDataSource = get()
        )
    }

    // The engine is created directly instead of through get(). Each HttpClientFactory therefore
    // gets its own new engine and does not share one from the container.
    factory<HttpClientFactory> {
        HttpClientFactory(
            serviceUrlInteractor = get(),
            httpResponseStatusValidator = get(),
            httpResponseExceptionValidator = get(),
            httpClientEngine = HttpClientEngineFactory().create(),
            connectivity = get()
        )
    }

    factory<Connectivity> {
        Connectivity(applicationContext = get())
    }

    factory<DateFactory> {
        DateFactory()
    }

    // The three info factories it receives each pull in their own chain. Caller info depends on
    // the consumer token, customer info depends on the OAuth token, and device info depends on the
    // device interactor.
    factory<RequestFactory> {
        RequestFactory(
            callerInfoFactory = get(),
            customerInfoFactory = get(),
            deviceInfoFactory = get()
        )
    }

    // This constructor takes the same five dependencies as OauthTokenFactory below. The two
    // definitions differ only in the class they build.
    factory<ConsumerTokenFactory> {
        ConsumerTokenFactory(
            getCurrentApplicationConfigInteractor = get(),
            getCurrentHostTypeInteractor = get(),
            getApplicationVersionInteractor = get(),
            getDeviceInteractor = get(),
            derivedKeyFactory = get()
        )
    }

    factory<OauthTokenFactory> {
        OauthTokenFactory(
            getCurrentApplicationConfigInteractor = get(),
            getCurrentHostTypeInteractor = get(),
            getApplicationVersionInteractor = get(),
            getDeviceInteractor = get(),
            derivedKeyFactory = get()
        )
    }

    // Both token factories use this definition. Because it is a factory, each token factory
    // receives its own DerivedKeyFactory and DateFactory instead of a shared instance.
    factory<DerivedKeyFactory> {
        DerivedKeyFactory(
            getCurrentApplicationConfigInteractor = get(),
            getCurrentHostTypeInteractor = get(),
            dateFactory = get()
        )
    }

    factory<DeviceFactory> {
        DeviceFactory(
            context = get(),
            getCurrentApplicationConfigInteractor = get()
        )
    }

    // These lines form the device chain: DeviceFactory feeds DeviceLocalDataSourceImpl, which
    // feeds GetDeviceInteractorImpl. That interactor is requested by the token factories,
    // CallerInfoFactory and DeviceInfoFactory.
    factory<DeviceLocalDataSource> {
        DeviceLocalDataSourceImpl(deviceFactory = get())
    }

    factory<GetDeviceInteractor> {
        GetDeviceInteractorImpl(deviceLocalDataSource = get())
    }

    // The oauthTokenFactory argument resolves to the OauthTokenFactory definition above, so every
    // CustomerInfoFactory lookup also builds a new token factory chain.
    factory<CustomerInfoFactory> {
        CustomerInfoFactory(
            getCurrentUserInteractor = get(),
            getCurrentBoardInteractor = get(),
            getAgentUserInfoInteractor = get(),
            getCurrentLanguageInteractor = get(),
            isExternalAuthSupportedInteractor = get(),
            oauthTokenFactory = get()
        )
    }

    factory<CallerInfoFactory> {
        CallerInfoFactory(
            getCurrentApplicationConfigInteractor = get(),
            getCurrentHostTypeInteractor = get(),
            getApplicationVersionInteractor = get(),
            getDeviceInteractor = get(),
            consumerTokenFactory = get()
        )
    }

    factory<DeviceInfoFactory> {
        DeviceInfoFactory(
            getDeviceInteractor = get()
        )
    }

    // The clear interactor reaches the legacy store only through the LegacyLocalDataSource binding
    // below, which supplies the platform implementation from the presentation layer.
    factory<ClearLegacyLocalDataSourceInteractor> {
        ClearLegacyLocalDataSourceInteractorImpl(legacyLocalDataSource = get())
    }

    factory<LegacyLocalDataSource> {
        LegacyLocalDataSourceImpl(
            getCurrentApplicationConfigInteractor = get(),
            clearLastMapSearchCriteriaInteractor = get(),
            clearLastAdvancedSearchCriteriaInteractor = get(),
        )
    }

    // This resolves the Settings.Factory definition above, so each lookup gets a settings factory
    // that was just created.
    factory<LastLaunchedApplicationVersionLocalDataSource> {
        LastLaunchedApplicationVersionLocalDataSourceImpl(settingsFactory = get())
    }

}
