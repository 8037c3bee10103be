/*
 * Registers Koin factory definitions for the store review parts, binding each interface to its
 * implementation so callers resolve by interface; factories build a new instance on every lookup.
 */
package com.alsavia.di

import android.content.Context
import com.quanelor.datasource.remote.remoteconfigs.RemoteConfigDataSource
import com.quanelor.datasource.remote.remoteconfigs.StoreReviewConfigRemoteDataSource
import com.quanelor.datasource.remote.remoteconfigs.review.StoreReviewConfigRemoteDataSourceImpl
import com.quanelor.interactor_old.datasource.local.review.StoreReviewLastSeenLocalDataSource
import com.quanelor.interactor_old.review.IsStoreReviewFlowEnabledInteractor
import com.quanelor.interactor_old.review.UpdateStoreReviewLastSeenInteractor
import com.quanelor.interactor_old.review.impl.IsStoreReviewFlowEnabledInteractorImpl
import com.quanelor.interactor_old.review.impl.UpdateStoreReviewLastSeenInteractorImpl
import com.quanelor.localdatasource_old.review.StoreReviewLastSeenLocalDataSourceImpl
import com.alsavia.ui.review.StoreReviewAppStatsEventLogger
import org.koin.dsl.module

val storeReviewModule = module {
    // Bound under its concrete class, so injection must ask for that class.
    factory { StoreReviewAppStatsEventLogger(get(), get()) }
    // Resolution fails at runtime if no Context definition exists in the Koin graph.
    factory<StoreReviewLastSeenLocalDataSource> { StoreReviewLastSeenLocalDataSourceImpl(get<Context>()) }
    factory<StoreReviewConfigRemoteDataSource> { StoreReviewConfigRemoteDataSourceImpl(get<RemoteConfigDataSource>()) }
    // Both arguments are resolved by constructor parameter type, so each needs a matching
    // definition.
    factory<IsStoreReviewFlowEnabledInteractor> { IsStoreReviewFlowEnabledInteractorImpl(get(), get()) }
    factory<UpdateStoreReviewLastSeenInteractor> { UpdateStoreReviewLastSeenInteractorImpl(get()) }
}
