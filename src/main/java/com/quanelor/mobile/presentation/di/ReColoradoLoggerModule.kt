/*
 * Koin module that registers the ReColorado event-logging chain as factories: the HTTP engine, the
 * HTTP client factory, the API client and the remote data source.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.httpclient.ReColoradoEventLoggerHttpClientFactory
import com.quanelor.datasource.remote.eventreporting.ReColoradoEventLoggerApiClient
import com.quanelor.datasource.remote.eventreporting.ReColoradoEventLoggerRemoteDataSource
import io.ktor.client.engine.HttpClientEngine
import org.koin.dsl.module

/**
 * Factory registration means every get creates a new object instead of sharing one.
 */
val reColoradoLoggerModule = module {
    factory<HttpClientEngine>(definition = ReColoradoHttpClientEngineDefinition)

    factory<ReColoradoEventLoggerHttpClientFactory>(definition = ReColoradoHttpClientFactoryDefinition)

    factory<ReColoradoEventLoggerApiClient>(definition = ReColoradoApiClientDefinition)

    // ReColoradoRemoteDataSourceDefinition resolves the API client registered just above, so both
    // must stay in a loaded module.
    factory<ReColoradoEventLoggerRemoteDataSource>(definition = ReColoradoRemoteDataSourceDefinition)
}
