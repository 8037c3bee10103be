/*
 * Koin wiring for the preferences screen: a listing-list-format data source, a get and a set
 * interactor built on it, and PreferencesViewModel, which receives those two plus many other
 * interactors resolved by type. Data flows from the view model through the interactors to the data
 * source and then to settingsFactory. Each dependency here that has no binding in this module must
 * be declared in some module loaded alongside it, or Koin fails when the view model is first
 * resolved.
 */
package com.alsavia.di

import com.quanelor.datasource.local.preferences.ListingListFormatLocalDataSource
import com.quanelor.datasource.local.preferences.ListingListFormatLocalDataSourceImpl
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor
import com.quanelor.interactor.preferences.GetListingListFormatInteractor
import com.quanelor.interactor.preferences.SetListingListFormatInteractor
import com.quanelor.interactor.preferences.impl.GetListingListFormatInteractorImpl
import com.quanelor.interactor.preferences.impl.SetListingListFormatInteractorImpl
import com.quanelor.interactor_old.agent.IsTeamListingsEnabledInteractor
import com.quanelor.interactor_old.agent.SetTeamListingsEnabledInteractor
import com.quanelor.interactor_old.calculator.GetDefaultDownPaymentInteractor
import com.quanelor.interactor_old.calculator.SetDefaultDownPaymentInteractor
import com.quanelor.interactor_old.search.lastsearch.config.GetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor_old.search.lastsearch.config.GetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor_old.search.lastsearch.config.SetRememberLastAdvancedSearchInteractor
import com.quanelor.interactor_old.search.lastsearch.config.SetRememberLastMapSearchTypeInteractor
import com.quanelor.interactor_old.search.listingstatus.GetMyListingDefaultStatusesInteractor
import com.quanelor.interactor_old.search.listingstatus.UpdateMyListingDefaultStatusesInteractor
import com.quanelor.interactor_old.sortfilter.GetDefaultListingSortFiltersInteractor
import com.quanelor.interactor_old.sortfilter.UpdateDefaultListingSortFilterInteractor
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.preferences.PreferencesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Takes effect only once it is passed to startKoin or loadKoinModules.
 */
val preferencesModule = module {


    // DataSource

    factory<ListingListFormatLocalDataSource> {
        // Bound to the interface type so that consumers ask for the interface, and declared as a
        // factory so every get() builds a new instance instead of sharing one.
        ListingListFormatLocalDataSourceImpl(
            settingsFactory = get()
        )
    }

    // Interactors

    factory<GetListingListFormatInteractor> {
        // The bare get() resolves by parameter type, so it receives a fresh data source from the
        // factory above.
        GetListingListFormatInteractorImpl(
            listingListFormatLocalDataSource = get()
        )
    }

    factory<SetListingListFormatInteractor> {
        // Besides the data source, setting the format needs updateUserPropertiesInteractor, which
        // is also resolved by its parameter type.
        SetListingListFormatInteractorImpl(
            listingListFormatLocalDataSource = get(),
            updateUserPropertiesInteractor = get()
        )
    }

    // ViewModel

    viewModel {
        // The viewModel DSL ties the instance to the Android ViewModel lifecycle. The explicit
        // type arguments on get select each binding, and the named arguments make the order
        // irrelevant. The last two arguments come from the factories above.
        PreferencesViewModel(
            getCurrentApplicationConfigInteractor = get<GetCurrentApplicationConfigInteractor>(),

            getDefaultDownPaymentInteractor = get<GetDefaultDownPaymentInteractor>(),
            setDefaultDownPaymentInteractor = get<SetDefaultDownPaymentInteractor>(),

            getRememberLastMapSearchTypeInteractor = get<GetRememberLastMapSearchTypeInteractor>(),
            setRememberLastMapSearchTypeInteractor = get<SetRememberLastMapSearchTypeInteractor>(),

            getRememberLastAdvancedSearchInteractor = get<GetRememberLastAdvancedSearchInteractor>(),
            setRememberLastAdvancedSearchInteractor = get<SetRememberLastAdvancedSearchInteractor>(),

            getDefaultListingSortFiltersInteractor = get<GetDefaultListingSortFiltersInteractor>(),
            updateDefaultListingSortFilterInteractor = get<UpdateDefaultListingSortFilterInteractor>(),

            getMyListingDefaultStatusesInteractor = get<GetMyListingDefaultStatusesInteractor>(),
            updateMyListingDefaultStatusesInteractor = get<UpdateMyListingDefaultStatusesInteractor>(),

            isTeamListingsEnabledInteractor = get<IsTeamListingsEnabledInteractor>(),
            setTeamListingsEnabledInteractor = get<SetTeamListingsEnabledInteractor>(),

            getListingListFormatInteractor = get<GetListingListFormatInteractor>(),
            setListingListFormatInteractor = get<SetListingListFormatInteractor>(),
        )
    }

}
