/*
 * Koin definition that builds its HttpClientEngine through HttpClientEngineFactory, with no
 * dependencies from the container.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.httpclient.HttpClientEngineFactory
import io.ktor.client.engine.HttpClientEngine
import org.koin.core.definition.Definition

val ReColoradoHttpClientEngineDefinition : Definition<HttpClientEngine> = {
    HttpClientEngineFactory().create()
}
