/*
 * Builds ScreenLoggerRemoteDataSourceImpl on a FirebaseAnalytics instance obtained through Koin.
 */
package com.quanelor.mobile.presentation.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.datasource.remote.screenlogger.ScreenLoggerRemoteDataSource
import com.quanelor.datasource.remote.screenlogger.ScreenLoggerRemoteDataSourceImpl
import org.koin.core.definition.Definition

/**
 * A FirebaseAnalytics definition must exist in a loaded module, or resolution of this data source
 * throws.
 */
val ScreenLoggerRemoteDataSourceDefinition : Definition<ScreenLoggerRemoteDataSource> = {
    ScreenLoggerRemoteDataSourceImpl(firebaseAnalytics = get<FirebaseAnalytics>())
}
