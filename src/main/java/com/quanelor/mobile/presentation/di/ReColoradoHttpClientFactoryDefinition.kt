package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.connectivity.Connectivity
import com.quanelor.datasource.remote.common.service.httpclient.ReColoradoEventLoggerHttpClientFactory
import io.ktor.client.engine.HttpClientEngine
import org.koin.core.definition.Definition

/**
 * Each instance takes its own engine from the engine definition, because that binding is also a
 * factory. Connectivity is not declared in the ReColorado logger module; another loaded module
 * must provide it.
 */
val ReColoradoHttpClientFactoryDefinition : Definition<ReColoradoEventLoggerHttpClientFactory> = {
    ReColoradoEventLoggerHttpClientFactory(
        engine = get<HttpClientEngine>(),
        connectivity = get<Connectivity>(),
    )
}
