/*
 * Registers, in one Koin module, how the search feature's objects are built: sale-type criteria
 * and status translation, listing summaries and their mappers, device location and permission,
 * address lookup, the history of searched MLS numbers and the search-by-number screen. Each entry
 * binds the type in its type argument to a definition value declared outside this block, and Koin
 * uses that type as the key when a consumer asks for it. Koin resolves entries lazily on request,
 * so the order of entries here does not fix the order of construction.
 */
package com.alsavia.di

import android.location.Geocoder

import com.quanelor.datasource.local.location.LocationPermissionLocalDataSource
import com.quanelor.datasource.local.location.LocationPermissionProvider
import com.quanelor.datasource.local.location.LocationPositionLocalDataSource
import com.quanelor.datasource.local.location.LocationProvider
import com.quanelor.datasource.local.searchbynumber.LastSearchedMlsNumbersLocalDataSource
import com.quanelor.datasource.remote.listing.ListingSummariesApiClient
import com.quanelor.datasource.remote.listing.ListingsRemoteDataSource
import com.quanelor.datasource.remote.listing.mapper.CriteriaValueMapper
import com.quanelor.datasource.remote.listing.mapper.CriteriaValueMapperFactory
import com.quanelor.datasource.remote.listing.mapper.ListingSummariesMapper
import com.quanelor.datasource.remote.listing.mapper.ListingSummaryMapper
import com.quanelor.datasource.remote.location.AddressProvider
import com.quanelor.datasource.remote.location.AddressRemoteDataSource
import com.quanelor.datasource.remote.location.PlaceRemoteEntityMapper
import com.quanelor.interactor.listing.GetInstaviewListingsInteractor
import com.quanelor.interactor.listing.GetListingSummaryInteractor
import com.quanelor.interactor.location.GetAddressFromCurrentLocationInteractor
import com.quanelor.interactor.location.GetAddressesFromStringInteractor
import com.quanelor.interactor.location.GetCurrentLocationInteractor
import com.quanelor.interactor.location.GetLocationPermissionInteractor
import com.quanelor.interactor.searchbynumber.ClearLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.searchbynumber.GetLastSearchedMlsNumbersInteractor
import com.quanelor.interactor.searchbynumber.UpdateLastSearchedMlsNumbersInteractor
import com.quanelor.interactor_old.datasource.local.refvalues.search.criterion.SaleTypeSearchCriterionLocalDataSource
import com.quanelor.interactor_old.refvalues.search.GetForeclosureSearchCriterionInteractor
import com.quanelor.interactor_old.refvalues.search.GetShortSaleSearchCriterionInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusGroupToLookupSearchKeyInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusKeyToLookupKeyInteractor
import com.quanelor.interactor_old.search.statustranslator.TranslateStatusLookupKeyToListingStatusesInteractor
import com.quanelor.presentation.ui.searchbynumber.SearchByNumberViewModel
import com.quanelor.presentation.ui.searchbynumber.formatter.SearchByNumberRowFormatter

import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val searchModule = module {
    // A factory entry builds a new instance every time the type is requested and caches nothing,
    // so callers never share state through it.
    factory<SaleTypeSearchCriterionLocalDataSource>(definition = SaleTypeSearchCriterionLocalDataSourceDefinition)

    factory<GetForeclosureSearchCriterionInteractor>(definition = GetForeclosureSearchCriterionInteractorDefinition)

    // Because the definition is passed as a typed value, one that returns the wrong type fails at
    // compile time. A dependency it asks Koin for that is not registered in any loaded module
    // fails only at runtime, when this type is first resolved.
    factory<GetShortSaleSearchCriterionInteractor>(definition = GetShortSaleSearchCriterionInteractorFactory)

    factory<TranslateStatusLookupKeyToListingStatusesInteractor>(definition = TranslateStatusLookupKeyToListingStatusesInteractorFactory)

    factory<TranslateStatusGroupToLookupSearchKeyInteractor>(definition = TranslateStatusGroupToLookupSearchKeyInteractorFactory)

    factory<TranslateStatusKeyToLookupKeyInteractor>(definition = TranslateStatusKeyToLookupKeyInteractorFactory)

    //region common
    factory<ListingSummaryMapper>(definition = ListingSummaryMapperDefinition)

    factory<ListingSummariesMapper>(definition = ListingSummariesMapperDefinition)

    factory<CriteriaValueMapperFactory>(definition = CriteriaValueMapperFactoryDefinition)

    // The factory type and the mapper type are registered as separate bindings, so a request for
    // one never returns an instance of the other.
    factory<CriteriaValueMapper>(definition = CriteriaValueMapperDefinition)

    // This is the only single entry in this module. One LocationProvider is created on first
    // request and then reused for every later injection while the Koin container lives, so every
    // location consumer shares it.
    single<LocationProvider>(definition = LocationProviderDefinition)

    factory<LocationPositionLocalDataSource>(definition = LocationPositionLocalDataSourceDefinition)

    factory<ListingSummariesApiClient>(definition = ListingSummariesApiClientDefinition)

    factory<ListingsRemoteDataSource>(definition = ListingsRemoteDataSourceDefinition)
    //endregion

    //region location
    factory<LocationPermissionProvider>(definition = LocationPermissionProviderDefinition)

    factory<LocationPermissionLocalDataSource>(definition = LocationPermissionLocalDataSourceDefinition)

    factory<GetLocationPermissionInteractor>(definition = GetLocationPermissionInteractorDefinition)

    factory<GetCurrentLocationInteractor>(definition = GetCurrentLocationInteractorDefinition)
    //endregion

    //region instaview
    factory<GetInstaviewListingsInteractor>(definition = GetInstaviewListingsInteractorDefinition)

    factory<GetListingSummaryInteractor>(definition = GetListingSummaryInteractorDefinition)
    //endregion

    //region address
    factory<GetAddressFromCurrentLocationInteractor>(definition = GetAddressFromCurrentLocationInteractorDefinition)

    factory<GetAddressesFromStringInteractor>(definition = GetAddressesFromStringInteractorDefinition)

    // Geocoder is the Android platform class. As a factory entry, each request gets a fresh
    // instance.
    factory<Geocoder>(definition = GeocoderFactory)
    //endregion

    //region search places
    factory<PlaceRemoteEntityMapper>(definition = PlaceRemoteEntityMapperFactory)

    // The address entries in this region are all factories, so each resolution of the remote data
    // source gets a newly built provider and mapper, provided their definitions request them from
    // Koin.
    factory<AddressProvider>(definition = AddressProviderFactory)

    factory<AddressRemoteDataSource>(definition = AddressRemoteDataSourceFactory)

    //endregion

    //region last searched mls numbers
    factory<LastSearchedMlsNumbersLocalDataSource>(definition = LastSearchedMlsNumbersLocalDataSourceFactory)

    factory<GetLastSearchedMlsNumbersInteractor>(definition = GetLastSearchedMlsNumbersInteractorFactory)

    factory<UpdateLastSearchedMlsNumbersInteractor>(definition = UpdateLastSearchedMlsNumbersInteractorFactory)

    factory<ClearLastSearchedMlsNumbersInteractor>(definition = ClearLastSearchedMlsNumbersInteractorFactory)
    //endregion

    //region search by number
    factory<SearchByNumberRowFormatter>(definition = SearchByNumberRowFormatterFactory)

    // Unlike the factory entries, the viewModel entry ties the instance to an Android
    // ViewModelStoreOwner. The same SearchByNumberViewModel is returned for that owner across
    // configuration changes until the owner is cleared.
    viewModel<SearchByNumberViewModel>(definition = SearchByNumberViewModelFactory)
    //endregion
}
