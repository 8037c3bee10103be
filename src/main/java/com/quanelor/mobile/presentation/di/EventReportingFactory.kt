/*
 * Binds the event-reporting remote data source interface to its implementation for Koin.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.eventreporting.EventReportingRemoteDataSource
import com.alsavia.firebase.eventreporting.EventReportingRemoteDataSourceImpl
import org.koin.core.definition.Definition

/**
 * Nothing is resolved from the scope, since the constructor takes no arguments.
 */
internal val EventReportingFactory: Definition<EventReportingRemoteDataSource> = {
    EventReportingRemoteDataSourceImpl()
}
