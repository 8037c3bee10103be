package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.menu.BrandedClientMenuPreviewRemoteDataSource
import com.quanelor.datasource.remote.menu.BrandedClientMenuPreviewRemoteDataSourceImpl
import com.quanelor.datasource.remote.menu.BrandedClientMenuPreviewService
import com.quanelor.datasource.remote.menu.FakeBrandedClientMenuPreviewService
import com.quanelor.interactor.menus.GetBrandedClientMenuPreviewInteractor
import com.quanelor.interactor.menus.impl.GetBrandedClientMenuPreviewInteractorImpl
import com.quanelor.presentation.ui.menu.BrandedClientMenuPreviewViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each factory builds a new instance on every injection. Koin resolves definitions when they are
 * requested, so their order here does not matter.
 */
val menuPreviewModule = module {
    // Services
    factory<BrandedClientMenuPreviewService> { FakeBrandedClientMenuPreviewService() }
    // Data Sources
    factory<BrandedClientMenuPreviewRemoteDataSource> {
        // The mapper is not declared in this module, so another loaded module must supply it or
        // resolution fails.
        BrandedClientMenuPreviewRemoteDataSourceImpl(
            service = get(),
            entityMapper = get()
        )
    }
    // Interactors
    factory<GetBrandedClientMenuPreviewInteractor> {
        // No repository is bound here; it must come from another module.
        GetBrandedClientMenuPreviewInteractorImpl(
            repository = get(),
        )
    }
    // ViewModels
    viewModel { BrandedClientMenuPreviewViewModel(get(), interactor = get()) }
}
