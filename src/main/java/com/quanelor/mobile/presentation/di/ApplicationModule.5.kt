package com.quanelor.mobile.presentation.di

import com.google.firebase.analytics.FirebaseAnalytics
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSource
import com.quanelor.datasource.remote.analytics.AnalyticsRemoteDataSourceImpl
import com.quanelor.interactor.application.config.UpdateApplicationDataUserPropertiesInteractor
import com.quanelor.interactor.application.config.impl.UpdateApplicationDataUserPropertiesInteractorImpl
import com.quanelor.interactor_old.tracker.AppStatsEventLoggerDispatcher
import com.quanelor.interactor_old.tracker.AppStatsEventLoggerDispatcherImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each wrapper module delegates to a declaration function, so its bindings live in that function
 * rather than in this file.
 */
private val buildConfigModule = module { buildConfigModuleDeclaration(this) }

private val applicationModules = module { applicationModulesDeclaration(this) }

private val applicationTypeFactoryModule =
    module { applicationTypeFactoryModuleDeclaration(this) }

private val stringResourceModule = module { stringResourceModuleDeclaration(this) }

private val encryptionModule = module { encryptionModuleDeclaration(this) }

private val dataCollectionModule = module { dataCollectionModuleDeclaration(this) }

/**
 * Every binding here is a factory, so each get() builds a fresh object; none is shared unless its
 * provider shares it.
 */
private val analyticsModule = module {
    // androidContext() throws unless a context was given when Koin started.
    factory { FirebaseAnalytics.getInstance(androidContext()) }
    // The get() is satisfied by the FirebaseAnalytics factory above.
    factory<AnalyticsRemoteDataSource> { AnalyticsRemoteDataSourceImpl(get()) }
    factory<UpdateApplicationDataUserPropertiesInteractor> {
        UpdateApplicationDataUserPropertiesInteractorImpl(
            get(),
            get(),
            get()
        )
    }
    factory<AppStatsEventLoggerDispatcher> {
        AppStatsEventLoggerDispatcherImpl(
            get()
        )
    }
}

private val crashLoggerModule = module { crashLoggerModuleDeclaration(this) }

private val reColoradoLoggerModule =
    module { reColoradoLoggerModuleDeclaration(this) }

private val screenLoggerModule = module { screenLoggerModuleDeclaration(this) }

private val eventReportingModule =
    module { eventReportingModuleDeclaration(this) }

private val badgeModule = module { badgeModuleDeclaration(this) }

private val messagingModule = module { messagingModuleDeclaration(this) }

private val utilityModule = module { utilityModuleDeclaration(this) }

/**
 * Every module must be listed here to be loaded; two of them are declared outside this file.
 */
fun getApplicationModule() = arrayOf(
    buildConfigModule,
    applicationModules,
    applicationTypeFactoryModule,
    stringResourceModule,
    encryptionModule,
    dataCollectionModule,
    analyticsModule,
    crashLoggerModule,
    screenLoggerModule,
    messagingModule,
    eventReportingModule,
    badgeModule,
    utilityModule,
    viewTourModule,
    searchResultModule,
    reColoradoLoggerModule
)
