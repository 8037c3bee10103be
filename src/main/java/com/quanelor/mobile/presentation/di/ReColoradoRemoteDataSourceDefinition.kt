/*
 * Builds ReColoradoEventLoggerRemoteDataSourceImpl around a ReColoradoEventLoggerApiClient
 * resolved from Koin.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.eventreporting.ReColoradoEventLoggerApiClient
import com.quanelor.datasource.remote.eventreporting.ReColoradoEventLoggerRemoteDataSource
import com.quanelor.datasource.remote.eventreporting.ReColoradoEventLoggerRemoteDataSourceImpl
import org.koin.core.definition.Definition

/**
 * reColoradoLoggerModule registers both types as factories, so each new data source receives its
 * own new API client.
 */
val ReColoradoRemoteDataSourceDefinition : Definition<ReColoradoEventLoggerRemoteDataSource> = {
    ReColoradoEventLoggerRemoteDataSourceImpl(reColoradoEventLoggerApiClient = get<ReColoradoEventLoggerApiClient>())
}
