/*
 * Registers Koin bindings for crash reporting and request wrappers: three singletons bound to
 * their interfaces, which are created lazily on first lookup because createdAtStart is false, plus
 * a mapper.
 */
package com.alsavia.di

import com.quanelor.datasource.remote.common.service.request.mapper.RequestIdentifierMapper
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSource
import com.quanelor.datasource.remote.crashlogger.CrashReportingRemoteDataSourceImpl
import com.quanelor.remotedatasource_old.getrequests.wrapper.CrashReportingHelperWrapper
import com.quanelor.remotedatasource_old.getrequests.wrapper.GetRequestDependencyWrapper
import com.alsavia.network.wrapper.CrashReportingHelperWrapperImpl
import com.alsavia.network.wrapper.GetRequestDependencyWrapperImpl
import org.koin.dsl.module

val serviceModule = module(createdAtStart = false) {

    single<CrashReportingRemoteDataSource> {
        // Koin resolves each of the six get() calls by type from other modules, and a missing
        // binding fails only when this singleton is first requested.
        CrashReportingRemoteDataSourceImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single<CrashReportingHelperWrapper> {
        CrashReportingHelperWrapperImpl(
            get()
        )
    }

    single<GetRequestDependencyWrapper> {
        GetRequestDependencyWrapperImpl()
    }

    // A factory builds a new RequestIdentifierMapper on every injection instead of sharing one
    // instance.
    factory { RequestIdentifierMapper() }
}
