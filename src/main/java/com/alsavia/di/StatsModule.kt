/*
 * Registers with Koin how to build the stats tab config local data source, three interactors and a
 * view model, binding each implementation to its interface. Definitions are resolved lazily on
 * request, so their order within the module does not matter.
 */
package com.alsavia.di

import com.quanelor.interactor_old.datasource.local.search.stats.StatsTabConfigLocalDataSource
import com.quanelor.interactor_old.search.stats.GetDefaultStatsTabConfigInteractor
import com.quanelor.interactor_old.search.stats.GetListingAgentStatsTabConfigsInteractor
import com.quanelor.interactor_old.search.stats.GetStatsTabConfigsInteractor
import com.quanelor.interactor_old.search.stats.impl.GetDefaultStatsTabConfigInteractorImpl
import com.quanelor.interactor_old.search.stats.impl.GetListingAgentStatsTabConfigsInteractorImpl
import com.quanelor.interactor_old.search.stats.impl.GetStatsTabConfigsInteractorImpl
import com.quanelor.localdatasource_old.search.stats.StatsTabConfigLocalDataSourceImpl
import com.alsavia.ui.statistics.StatsTabConfigsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val statsModule = module {

    // Stats Config
    // Local Data Sources
    factory<StatsTabConfigLocalDataSource> {
        // Each get() resolves the inferred constructor parameter type from the Koin graph, and a
        // missing definition fails only when this factory runs.
        StatsTabConfigLocalDataSourceImpl(
            get(),
            get()
        )
    }

    // Interactors
    factory<GetStatsTabConfigsInteractor> {
        GetStatsTabConfigsInteractorImpl(
            get(),
            get(),
            get()
        )
    }

    factory<GetListingAgentStatsTabConfigsInteractor> {
        GetListingAgentStatsTabConfigsInteractorImpl(
            get(),
            get()
        )
    }

    factory<GetDefaultStatsTabConfigInteractor> {
        GetDefaultStatsTabConfigInteractorImpl(
            get()
        )
    }

    // View Models
    viewModel {
        StatsTabConfigsViewModel(
            get()
        )
    }
}
