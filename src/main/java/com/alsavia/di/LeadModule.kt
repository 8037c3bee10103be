package com.alsavia.di

import com.alsavia.ui.lead.LeadInfoFragmentViewModel
import com.alsavia.ui.lead.LeadListFragmentViewModel
import com.alsavia.ui.lead.common.LeadStatusDefaultLabelNamerImpl
import com.quanelor.interactor_old.lead.GetLeadStatusLabelInteractor
import com.quanelor.interactor_old.lead.impl.GetLeadStatusLabelInteractorImpl
import com.quanelor.localdatasource_old.lead.LeadStatusLabelLocalDataSourceImpl
import com.quanelor.localdatasource_old.lead.LeadStatusLocalEntityMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * View models of the lead screens, resolved by LeadListFragment and LeadInfoFragment through
 * ViewModelCompat. viewModel reuses one instance per ViewModelStore owner.
 */
val leadModule: Module = module {
    viewModel { LeadListFragmentViewModel(get()) }
    viewModel { LeadInfoFragmentViewModel() }
    // the status label LeadInfoFragment shows, from the labels GetRefValues stores
    factory<GetLeadStatusLabelInteractor> {
        GetLeadStatusLabelInteractorImpl(LeadStatusLabelLocalDataSourceImpl(get(), LeadStatusLocalEntityMapper()), LeadStatusDefaultLabelNamerImpl(get()))
    }
}
