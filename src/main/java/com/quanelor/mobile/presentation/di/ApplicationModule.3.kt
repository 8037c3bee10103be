package com.quanelor.mobile.presentation.di

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quanelor.datasource.local.application.config.BuildConfigFactory
import com.quanelor.datasource.local.application.config.BuildConfigLocalDataSource
import com.quanelor.datasource.local.application.config.BuildConfigLocalDataSourceImpl
import com.quanelor.datasource.local.badges.BadgeLocalCacheDataSource
import com.quanelor.datasource.remote.badges.BadgeRemoteDataSource
import com.quanelor.datasource.remote.badges.GetBadgeCountApiClient
import com.quanelor.datasource.remote.badges.request.BadgeCountEntityMapper
import com.quanelor.datasource.remote.badges.request.BadgeTypeMapper
import com.quanelor.datasource.remote.crashlogger.CrashLoggerRemoteDataSource
import com.quanelor.datasource.remote.crashlogger.CrashLoggerRemoteDataSourceImpl
import com.quanelor.interactor.badges.ClearAllBadgesInteractor
import com.quanelor.interactor.badges.GetApplicationBadgeCountInteractor
import com.quanelor.interactor.badges.GetBadgeInteractor
import com.quanelor.interactor.badges.GetSupportedBadgesInteractor
import com.quanelor.interactor.badges.InitializeBadgesInteractor
import com.quanelor.interactor.badges.UpdateBadgeInteractor
import com.quanelor.presentation.ui.user.BadgeCountViewModel
import com.quanelor.repository.badges.BadgeRepository
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Every entry is a factory, so each injection builds a new instance and any state kept in it lasts
 * only as long as that consumer. Constructor parameters are resolved by type when an instance is
 * requested, so each one must be declared in a loaded module. Declaration order does not matter.
 */
val badgeModule = module {
    factoryOf(::BadgeCountEntityMapper)
    factoryOf(::BadgeTypeMapper)
    factoryOf(::GetBadgeCountApiClient)
    factoryOf(::BadgeLocalCacheDataSource)
    factoryOf(::BadgeRemoteDataSource)
    factoryOf(::BadgeRepository)
    factoryOf(::GetSupportedBadgesInteractor)
    factoryOf(::InitializeBadgesInteractor)
    factoryOf(::UpdateBadgeInteractor)
    factoryOf(::GetBadgeInteractor)
    factoryOf(::GetApplicationBadgeCountInteractor)
    factoryOf(::ClearAllBadgesInteractor)
    
    // ViewModel
    factoryOf(::BadgeCountViewModel)
}

val buildConfigModule = module {
    factory { BuildConfigFactory(get()) }
    // Bound to the interface type, so consumers must request BuildConfigLocalDataSource, not the
    // Impl.
    factory<BuildConfigLocalDataSource> { BuildConfigLocalDataSourceImpl(get()) }
}

val crashLoggerModule = module {
    // getInstance() returns the shared default instance, so this factory does not create separate
    // Crashlytics objects.
    factory { FirebaseCrashlytics.getInstance() }
    factory<CrashLoggerRemoteDataSource> { CrashLoggerRemoteDataSourceImpl(get()) }
}
