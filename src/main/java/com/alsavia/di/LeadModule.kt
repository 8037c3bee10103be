package com.alsavia.di

import com.alsavia.ui.lead.LeadInfoFragmentViewModel
import com.alsavia.ui.lead.LeadListFragmentViewModel
import com.alsavia.ui.lead.common.LeadStatusDefaultLabelNamerImpl
import com.quanelor.interactor_old.datasource.local.lead.LeadStatusLabelLocalDataSource
import com.quanelor.interactor_old.lead.GetAllLeadStatusLabelsInteractor
import com.quanelor.interactor_old.lead.GetLeadStatusLabelInteractor
import com.quanelor.interactor_old.lead.LeadStatusDefaultLabelNamer
import com.quanelor.interactor_old.lead.impl.GetAllLeadStatusLabelsInteractorImpl
import com.quanelor.interactor_old.lead.impl.GetLeadStatusLabelInteractorImpl
import com.quanelor.localdatasource_old.lead.LeadStatusLabelLocalDataSourceImpl
import com.quanelor.localdatasource_old.lead.LeadStatusLocalEntityMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * View models of the lead screens, resolved by LeadListFragment and LeadInfoFragment through
 * ViewModelCompat. viewModel reuses one instance per ViewModelStore owner. The status labels
 * that both screens inject come from the labels stored with the ref values.
 */
val leadModule: Module = module {
    viewModel { LeadListFragmentViewModel(get()) }
    viewModel { LeadInfoFragmentViewModel() }

    factory<LeadStatusLabelLocalDataSource> { LeadStatusLabelLocalDataSourceImpl(get(), LeadStatusLocalEntityMapper()) }
    factory<LeadStatusDefaultLabelNamer> { LeadStatusDefaultLabelNamerImpl(get()) }
    factory<GetLeadStatusLabelInteractor> { GetLeadStatusLabelInteractorImpl(get(), get()) }
    factory<GetAllLeadStatusLabelsInteractor> { GetAllLeadStatusLabelsInteractorImpl(get(), get()) }
}
