/*
 * Registers with Koin the object graph for the realist map layer: URL configuration, session-id
 * lookup and the interactors built on them. Every binding is a factory, so each injection builds a
 * new object and nothing here is kept as a singleton. Each get() is resolved by the expected
 * parameter type when the factory runs, not when the module loads, so declaration order does not
 * matter. Dependencies such as settingsFactory, httpClientFactory, timeProvider and
 * isUserFeatureAllowedInteractor must be resolvable in the running Koin application, or that
 * injection throws.
 */
package com.alsavia.di

import com.quanelor.datasource.local.realist.RealistSessionIdLocalDataSource
import com.quanelor.datasource.local.realist.RealistUrlLocalDataSource
import com.quanelor.datasource.local.searchresult.RealistUrlLocalDataSourceImpl
import com.quanelor.datasource.local.searchresult.map.parcel.RealistSessionIdLocalDataSourceImpl
import com.quanelor.datasource.remote.realist.RealistSessionIdRemoteDataSource
import com.quanelor.datasource.remote.remoteconfigs.RealistRemoteConfigInitializerRemoteDataSource
import com.quanelor.datasource.remote.remoteconfigs.realisturl.RealistUrlsRemoteConfigRemoteDataSource
import com.quanelor.datasource.remote.remoteconfigs.realisturl.impl.RealistUrlRemoteConfigMapper
import com.quanelor.datasource.remote.remoteconfigs.realisturl.impl.RealistUrlsRemoteConfigRemoteDataSourceImpl
import com.quanelor.datasource.remote.searchresult.map.realist.RealistUrlCachedInitializer
import com.quanelor.datasource.remote.searchresult.map.realist.RealistUrlLocalCache
import com.quanelor.datasource.remote.searchresult.map.realist.impl.RealistRemoteConfigInitializerRemoteDataSourceImpl
import com.quanelor.datasource.remote.searchresult.map.realist.impl.RealistUrlCachedInitializerImpl
import com.quanelor.datasource.remote.searchresult.map.realist.impl.RealistUrlLocalCacheImpl
import com.quanelor.datasource.remote.searchresult.map.realist.impl.session.RealistSessionIdDeserializer
import com.quanelor.datasource.remote.searchresult.map.realist.impl.session.RealistSessionIdRemoteDataSourceImpl
import com.quanelor.datasource.remote.searchresult.map.realist.impl.session.SessionIdApiClient
import com.quanelor.datasource.repository.searchresult.RealistSessionIdRepository
import com.quanelor.interactor.searchresult.map.layer.HasRealistPermissionInteractor
import com.quanelor.interactor.searchresult.map.layer.IsRealistAvailableInteractor
import com.quanelor.interactor.searchresult.map.layer.UpdateRealistSessionIdInteractor
import com.quanelor.interactor.searchresult.map.layer.impl.HasRealistPermissionInteractorImpl
import com.quanelor.interactor.searchresult.map.layer.impl.IsRealistAvailableInteractorImpl
import com.quanelor.interactor.searchresult.map.layer.impl.UpdateRealistSessionIdInteractorImpl
import com.quanelor.interactor.searchresult.map.maptile.QuadKeyCalculatorInteractor
import com.quanelor.interactor.searchresult.map.maptile.impl.QuadKeyCalculatorInteractorImpl
import com.quanelor.repository.RealistUrlRepository
import com.quanelor.repository.searchresult.map.impl.RealistUrlRepositoryImpl
import com.quanelor.repository.searchresult.map.parcel.impl.RealistSessionIdRepositoryImpl
import org.koin.dsl.module

val realistModule = module {
    // Takes no dependencies, so it can be built on its own.
    factory<QuadKeyCalculatorInteractor> { QuadKeyCalculatorInteractorImpl() }

    // Combines the remote-config URL source declared below with the local URL cache, each resolved
    // through its interface binding.
    factory<RealistUrlRepository> {
        RealistUrlRepositoryImpl(
            realistUrlsRemoteConfigRemoteDataSource = get(),
            realistUrlLocalCache = get()
        )
    }

    // Bound under its concrete type with no interface, so the mapper parameter on the next binding
    // resolves straight to this factory.
    factory { RealistUrlRemoteConfigMapper() }
    // The URL cache is built from settingsFactory, like the two other settings-backed sources in
    // this module, so each request yields a new cache object.
    factory<RealistUrlLocalCache> { RealistUrlLocalCacheImpl(settingsFactory = get()) }
    factory<RealistUrlsRemoteConfigRemoteDataSource> {
        RealistUrlsRemoteConfigRemoteDataSourceImpl(remoteConfigDataSource = get(), mapper = get())
    }
    // Needs both the local cache and the remote-config source, so resolving it builds a fresh
    // instance of each.
    factory<RealistUrlCachedInitializer> {
        RealistUrlCachedInitializerImpl(
            pRealistUrlLocalCache = get(),
            realistUrlsRemoteConfigRemoteDataSource = get()
        )
    }
    // Adds one more layer over the cached initializer; resolving it builds the whole initializer,
    // cache and remote-config chain.
    factory<RealistRemoteConfigInitializerRemoteDataSource> {
        RealistRemoteConfigInitializerRemoteDataSourceImpl(
            realistUrlCachedInitializer = get()
        )
    }

    factory<RealistSessionIdLocalDataSource> { RealistSessionIdLocalDataSourceImpl(settingsFactory = get()) }

    factory<RealistSessionIdDeserializer> { RealistSessionIdDeserializer() }

    // Registered under its concrete class, so the remote session source resolves it without an
    // interface.
    factory {
        SessionIdApiClient(
            httpClientFactory = get(),
            realistUrlRepository = get(),
            tokenDeserializer = get(),
            getStringResourceInteractor = get(),
        )
    }
    // Only wraps the API client, so each resolution also builds a new client with its own
    // dependencies.
    factory<RealistSessionIdRemoteDataSource> {
        RealistSessionIdRemoteDataSourceImpl(
            sessionIdApiClient = get()
        )
    }

    factory<RealistUrlLocalDataSource> {
        RealistUrlLocalDataSourceImpl(settingsFactory = get())
    }

    // Besides the two session sources, the repository takes timeProvider, which comes from outside
    // this module.
    factory<RealistSessionIdRepository> {
        RealistSessionIdRepositoryImpl(
            localDataSource = get(),
            remoteDataSource = get(),
            timeProvider = get()
        )
    }

    // The update and availability interactors each get a separate repository instance, because the
    // repository is also a factory.
    factory<UpdateRealistSessionIdInteractor> {
        UpdateRealistSessionIdInteractorImpl(
            realistSessionIdRepository = get()
        )
    }

    factory<IsRealistAvailableInteractor> {
        IsRealistAvailableInteractorImpl(
            realistSessionIdRepository = get()
        )
    }

    // Unlike the other interactors, this one relies on a feature-permission interactor rather than
    // on the session-id repository.
    factory<HasRealistPermissionInteractor> {
        HasRealistPermissionInteractorImpl(
            isUserFeatureAllowedInteractor = get()
        )
    }
}
