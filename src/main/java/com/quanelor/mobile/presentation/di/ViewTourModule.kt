/*
 * Koin module that wires the view-tour feature: two view models, an API client, a response mapper,
 * local and remote data sources and three interactors. Each get() is resolved by type from
 * registered definitions when the instance is created, so every requested type needs a binding
 * somewhere in the started modules.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.viewtour.ViewTourLocalDataSource
import com.quanelor.datasource.local.viewtour.ViewTourLocalDataSourceImpl
import com.quanelor.datasource.remote.viewtour.GetViewTourApiClient
import com.quanelor.datasource.remote.viewtour.ViewTourRemoteDataSource
import com.quanelor.datasource.remote.viewtour.ViewTourRemoteDataSourceImpl
import com.quanelor.datasource.remote.viewtour.response.mapper.GetViewTourRemoteEntityMapper
import com.quanelor.interactor.viewtour.GetAllViewTourInteractor
import com.quanelor.interactor.viewtour.GetViewTourInteractor
import com.quanelor.interactor.viewtour.InitializeViewTourDataInteractor
import com.quanelor.interactor.viewtour.impl.GetAllViewTourInteractorImpl
import com.quanelor.interactor.viewtour.impl.GetViewTourInteractorImpl
import com.quanelor.interactor.viewtour.impl.InitializeViewTourDataInteractorImpl
import com.quanelor.presentation.ui.viewTour.ShowViewTourViewModel
import com.quanelor.presentation.ui.viewTour.ViewTourViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewTourModule = module {
    // viewModel ties the instance to the Android ViewModel lifecycle, so it survives configuration
    // changes.
    viewModel {
        ShowViewTourViewModel(
            get(),
            get(),
            get()
        )
    }

    viewModel {
        ViewTourViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Registered under its concrete class, so dependents must request GetViewTourApiClient itself.
    factory { GetViewTourApiClient(get(), get()) }

    factory { GetViewTourRemoteEntityMapper() }

    // factory<Interface> exposes the implementation only through the interface type, and a new
    // instance is built on every injection.
    factory<ViewTourLocalDataSource> { ViewTourLocalDataSourceImpl(get()) }

    factory<GetViewTourInteractor> {
        GetViewTourInteractorImpl(
            get()
        )
    }

    factory<InitializeViewTourDataInteractor> {
        InitializeViewTourDataInteractorImpl(
            get(),
            get()
        )
    }

    factory<ViewTourRemoteDataSource> {
        ViewTourRemoteDataSourceImpl(
            get()
        )
    }
    factory<GetAllViewTourInteractor> {
        GetAllViewTourInteractorImpl(
            get()
        )
    }
}
