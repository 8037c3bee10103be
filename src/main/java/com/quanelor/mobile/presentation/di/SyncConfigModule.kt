/*
 * Wires the sync-config feature into Koin, from a remote entity mapper and two API clients up
 * through a data source, two interactors and the view model. The remote data source combines the
 * get and update clients, and both interactors depend on it, so one binding feeds both. Only the
 * get interactor also takes a user-permission interactor.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.syncconfig.GetSyncConfigApiClient
import com.quanelor.datasource.remote.syncconfig.SyncConfigRemoteDataSource
import com.quanelor.datasource.remote.syncconfig.SyncConfigRemoteDataSourceImpl
import com.quanelor.datasource.remote.syncconfig.UpdateSyncConfigApiClient
import com.quanelor.datasource.remote.syncconfig.mapper.SyncConfigRemoteEntityMapper
import com.quanelor.interactor.syncconfig.GetSyncConfigsInteractor
import com.quanelor.interactor.syncconfig.UpdateSyncConfigsInteractor
import com.quanelor.interactor.syncconfig.impl.GetSyncConfigsInteractorImpl
import com.quanelor.interactor.syncconfig.impl.UpdateSyncConfigsInteractorImpl
import com.quanelor.interactor.user.permission.IsUserFeatureAllowedInteractor
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.presentation.ui.syncconfig.SyncConfigViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Every binding except the view model is a factory, so each injection builds a fresh instance and
 * nothing here is shared.
 */
val syncConfigModule = module {

    // Mappers
    factory { SyncConfigRemoteEntityMapper() }

    // Remote
    factory { GetSyncConfigApiClient(get(), get<ApiClientPoster>()) }
    // Bare get() calls resolve by constructor parameter type, so ApiClientPoster's position must
    // match this class's constructor, which differs from the get client's.
    factory { UpdateSyncConfigApiClient(get<ApiClientPoster>(), get()) }
    // Bound under the interface type, so consumers must request SyncConfigRemoteDataSource, not
    // the Impl class.
    factory<SyncConfigRemoteDataSource> { SyncConfigRemoteDataSourceImpl(get<GetSyncConfigApiClient>(), get<UpdateSyncConfigApiClient>()) }

    // Interactors
    factory<GetSyncConfigsInteractor> { GetSyncConfigsInteractorImpl(get<IsUserFeatureAllowedInteractor>(), get<SyncConfigRemoteDataSource>()) }
    // Unlike the get interactor, this one receives no permission interactor, only the shared data
    // source.
    factory<UpdateSyncConfigsInteractor> { UpdateSyncConfigsInteractorImpl(get<SyncConfigRemoteDataSource>()) }

    // ViewModels
    viewModel { SyncConfigViewModel(get(), get(), get()) }
}
