package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.common.service.httpclient.ReColoradoEventLoggerHttpClientFactory
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSource
import com.quanelor.datasource.remote.eventreporting.ReColoradoEventLoggerApiClient
import org.koin.core.definition.Definition

/**
 * The httpClientFactory argument receives the ReColoradoEventLoggerHttpClientFactory instance
 * resolved from its definition. CrashReportingRemoteDataSource must come from another loaded
 * module.
 */
val ReColoradoApiClientDefinition : Definition<ReColoradoEventLoggerApiClient> = {
    ReColoradoEventLoggerApiClient(
        httpClientFactory = get<ReColoradoEventLoggerHttpClientFactory>(),
        crashReportingService = get<CrashReportingRemoteDataSource>(),
    )
}
