package com.alsavia.di

import com.alsavia.ui.lead.LeadInfoFragmentViewModel
import com.alsavia.ui.lead.LeadListFragmentViewModel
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
}
