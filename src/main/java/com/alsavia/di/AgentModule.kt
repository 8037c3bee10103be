/*
 * Registers agent, office and team-info types with Koin so they can be injected by type. Each
 * factory entry builds a new instance on every request, so none of these objects is shared between
 * consumers. View models are registered with viewModel, so Koin builds them through the Android
 * ViewModel machinery. Each get() is resolved lazily from the expected constructor parameter type.
 * Declaration order therefore does not matter, but every requested type must be bound in some
 * loaded module, or resolution fails at runtime.
 */
package com.alsavia.di

import com.quanelor.datasource.local.user.TeamInfoLocalDataSource
import com.quanelor.datasource.local.user.TeamInfoLocalDataSourceImpl
import com.quanelor.datasource.remote.office.GetOfficesApiClient
import com.quanelor.datasource.remote.office.OfficesRemoteDataSource
import com.quanelor.datasource.remote.office.OfficesRemoteDataSourceImpl
import com.quanelor.datasource.remote.userinfo.data.mapper.TeamInfoRemoteEntityMapper
import com.quanelor.interactor.offices.GetOfficesInteractor
import com.quanelor.interactor.offices.impl.GetOfficesInteractorImpl
import com.quanelor.interactor_old.agent.GetAgentListingConfigsInteractor
import com.quanelor.interactor_old.agent.IsTeamListingsEnabledInteractor
import com.quanelor.interactor_old.agent.SetTeamListingsEnabledInteractor
import com.quanelor.interactor_old.agent.impl.GetAgentListingConfigsInteractorImpl
import com.quanelor.interactor_old.agent.impl.IsTeamListingsEnabledInteractorImpl
import com.quanelor.interactor_old.agent.impl.SetTeamListingsEnabledInteractorImpl
import com.quanelor.interactor_old.datasource.local.agent.AgentListingConfigLocalDataSource
import com.quanelor.interactor_old.datasource.local.agent.IsTeamListingsEnabledLocalDataSource
import com.quanelor.localdatasource_old.agent.AgentListingConfigLocalDataSourceImpl
import com.quanelor.localdatasource_old.agent.IsTeamListingsEnabledLocalDataSourceImpl
import com.quanelor.presentation.ui.agent.AgentInfoViewModel
import com.quanelor.presentation.ui.agent.MyAgentSuggestionsViewModel
import com.quanelor.presentation.ui.office.OfficeDetailsViewModel
import com.quanelor.remotedatasource_old.agent.AgentRemoteEntityMapper
import com.alsavia.repository.ListingRepository
import com.alsavia.ui.agent.AgentInfoFragmentViewModel
import com.alsavia.ui.agent.AgentListFragmentViewModel
import com.alsavia.ui.agent.listing.AgentListingConfigViewModel
import com.alsavia.ui.agent.listing.AgentListingCountViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val agentModule: Module = module {

    // The mapper has no dependencies, and because it is a factory each consumer receives its own
    // instance.
    factory<AgentRemoteEntityMapper> { AgentRemoteEntityMapper() }

    // Only the interface type is bound, so consumers must ask for
    // AgentListingConfigLocalDataSource; requesting the Impl class directly would not resolve.
    factory<AgentListingConfigLocalDataSource> { AgentListingConfigLocalDataSourceImpl(get(), get()) }
    factory<GetAgentListingConfigsInteractor> { GetAgentListingConfigsInteractorImpl(get()) }
    factory<IsTeamListingsEnabledLocalDataSource> { IsTeamListingsEnabledLocalDataSourceImpl(get()) }
    factory<IsTeamListingsEnabledInteractor> { IsTeamListingsEnabledInteractorImpl(get()) }
    factory<SetTeamListingsEnabledInteractor> { SetTeamListingsEnabledInteractorImpl(get()) }

    factory<GetOfficesApiClient> { GetOfficesApiClient(get()) }
    factory<OfficesRemoteDataSource> { OfficesRemoteDataSourceImpl(get()) }
    factory<GetOfficesInteractor> { GetOfficesInteractorImpl(get()) }

    // As a factory, every injection site gets a separate ListingRepository, so any state it holds
    // is not shared between them.
    factory<ListingRepository> { ListingRepository() }


    factory<TeamInfoRemoteEntityMapper> { TeamInfoRemoteEntityMapper() }
    factory<TeamInfoLocalDataSource> { TeamInfoLocalDataSourceImpl(get()) }

    // Unlike the factory bindings above, a viewModel entry gives the same instance back to one
    // ViewModelStoreOwner until that owner is cleared.
    viewModel<AgentListingConfigViewModel> { AgentListingConfigViewModel(get()) }
    viewModel<AgentListingCountViewModel> { AgentListingCountViewModel(get()) }


    viewModel<AgentInfoFragmentViewModel> {AgentInfoFragmentViewModel()}
    viewModel<AgentListFragmentViewModel> {AgentListFragmentViewModel()}

    viewModel<OfficeDetailsViewModel> { OfficeDetailsViewModel(get(), get()) }
    viewModel<AgentInfoViewModel> { AgentInfoViewModel(get(), get()) }

    // Koin resolves each of these eleven get() calls separately by parameter type, so a missing
    // binding for any one of them only surfaces when this view model is first requested.
    viewModel<MyAgentSuggestionsViewModel> {
        MyAgentSuggestionsViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
