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

/**
 * Declaration order does not matter, because each get() is resolved only when an instance is
 * requested. A dependency missing from all loaded modules fails at that point, not at startup.
 */
val searchModule = module {
    factory { SaleTypeSearchCriterionLocalDataSource(preferenceBasedKeyValueStore = get()) }

    factory { GetForeclosureSearchCriterionInteractor(saleTypeSearchCriterionLocalDataSource = get()) }

    factory { GetShortSaleSearchCriterionInteractor(saleTypeSearchCriterionLocalDataSource = get()) }

    factory { TranslateStatusLookupKeyToListingStatusesInteractor(translateStatusKeyToLookupKeyInteractor = get()) }

    factory { TranslateStatusGroupToLookupSearchKeyInteractor() }

    factory {
        TranslateStatusKeyToLookupKeyInteractor(
            translateStatusGroupToLookupSearchKeyInteractor = get(),
            keyValueLookupRepository = get()
        )
    }

    //region common
    factory {
        ListingSummaryMapper(
            translateStatusKeyToLookupKeyInteractor = get(),
            translateStatusLookupKeyToListingStatusesInteractor = get(),
            listingSummaryMapper = get(),
            buildConfigInteractor = get()
        )
    }

    factory {
        ListingSummariesMapper(
            listingSummaryMapper = get(),
            listingFavoriteMapper = get(),
            propertyTypeMapper = get()
        )
    }

    factory { CriteriaValueMapperFactory() }

    factory { CriteriaValueMapper(criteriaValueMapperFactory = get()) }

    // This is the only single here, so every LocationPositionLocalDataSource shares one
    // LocationProvider. Turning it into a factory would give each data source its own provider.
    single {
        LocationProvider(
            applicationContext = androidApplication()
        )
    }

    factory { LocationPositionLocalDataSource(locationProvider = get()) }

    factory {
        ListingSummariesApiClient(
            httpClient = get(),
            listingExposedMapperFactory = get()
        )
    }

    factory {
        ListingsRemoteDataSource(
            criteriaValueMapperFactory = get(),
            listingSummariesApiClient = get()
        )
    }
    //endregion

    //region location
    factory {
        // The arguments are positional, so their order must follow the constructor. The qualified
        // get() only matches a definition declared with the same name, not an unqualified one of
        // the same type.
        LocationPermissionProvider(
            androidApplication(),
            get(named("isNeedShowPermissionDeterminationName"))
        )
    }

    factory {
        LocationPermissionLocalDataSource(
            locationPermissionProvider = get()
        )
    }

    // Both location interactors take the same named binding. If its name is changed here, it must
    // also change in the interactor below and in the declaring module.
    factory {
        GetLocationPermissionInteractor(
            locationPermissionLocalDataSource = get(),
            rememberKeyValueRepository = get(named("coRememberKeyValueRepository"))
        )
    }

    factory {
        GetCurrentLocationInteractor(
            locationPositionLocalDataSource = get(),
            rememberKeyValueRepository = get(named("coRememberKeyValueRepository"))
        )
    }
    //endregion

    //region instaview
    factory {
        GetInstaviewListingsInteractor(
            listingsRemoteDataSource = get()
        )
    }

    factory {
        GetListingSummaryInteractor(
            listingsRemoteDataSource = get()
        )
    }
    //endregion

    //region address
    factory {
        GetAddressFromCurrentLocationInteractor(
            context = androidApplication()
        )
    }

    factory {
        GetAddressesFromStringInteractor(
            context = androidApplication()
        )
    }

    factory {
        // The second argument is resolved by type from another module. That type must be bound
        // somewhere, or creating a Geocoder fails when it is requested. Because this is a factory,
        // each AddressProvider gets a new Geocoder.
        Geocoder(
            androidApplication(),
            get()
        )
    }
    //endregion

    //region search places
    factory {
        PlaceRemoteEntityMapper(
            placePredictionsPlaceMapper = get(),
            addressPlaceMapper = get(),
            autocompletePredictionPlaceMapper = get(),
            inSearchPlaceMapper = get()
        )
    }

    factory {
        AddressProvider(
            application = androidApplication(),
            geocoder = get()
        )
    }

    // The scope is not created here. Every data source uses whatever instance the "ioScopeName"
    // qualifier binds.
    factory {
        AddressRemoteDataSource(
            scope = get(named("ioScopeName")),
            addressProvider = get(),
            placeRemoteEntityMapper = get()
        )
    }

    //endregion

    //region last searched mls numbers
    factory {
        // Each of the three interactors below gets its own instance of this data source. What they
        // have in common is only what preferenceBasedKeyValueStore resolves to.
        LastSearchedMlsNumbersLocalDataSource(
            preferenceBasedKeyValueStore = get()
        )
    }

    factory {
        GetLastSearchedMlsNumbersInteractor(
            lastSearchedMlsNumbersLocalDataSource = get()
        )
    }

    factory {
        UpdateLastSearchedMlsNumbersInteractor(
            lastSearchedMlsNumbersLocalDataSource = get()
        )
    }

    factory {
        ClearLastSearchedMlsNumbersInteractor(
            lastSearchedMlsNumbersLocalDataSource = get()
        )
    }
    //endregion

    //region search by number
    factory {
        SearchByNumberRowFormatter(
            context = androidApplication(),
            searchCriterionExposedMapper = get()
        )
    }

    // Unlike the factories, this instance is kept for the lifetime of its ViewModelStoreOwner. Its
    // injected interactors are created once per view model, not once per call.
    viewModel {
        // This only silences the deprecation warning for this constructor call and has no effect
        // at runtime.
        @Suppress("DEPRECATION")
        SearchByNumberViewModel(
            application = get(),
            savedStateHandle = get(),
            rowFormatter = get(),
            resourceProvider = get(),
            criteriaKeyValueLookupLocalDataSource = get(),
            showServerErrorExceptionMapper = get(),
            userRepository = get(),
            criterionExposedExportMapper = get(),
            criterionHandlerFactory = get(),
            changeListingAlertsInteractor = get(),
            savedSearchHandler = get(),
            apiListingSummaryRepository = get(),
            getLastSearchedMlsNumbersInteractor = get(),
            updateLastSearchedMlsNumbersInteractor = get(),
            clearLastSearchedMlsNumbersInteractor = get(),
            errorHandler = get(),
            analyticsInteractor = get()
        )
    }
    //endregion
}
