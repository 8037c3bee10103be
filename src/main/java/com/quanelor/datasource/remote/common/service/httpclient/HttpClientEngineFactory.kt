/*
 * Builds a default httpClient and hands back its OkHttp-backed engine.
 */
package com.quanelor.datasource.remote.common.service.httpclient

import io.ktor.client.engine.HttpClientEngine

class HttpClientEngineFactory {
    fun create(): HttpClientEngine = httpClient { }.engine
}
