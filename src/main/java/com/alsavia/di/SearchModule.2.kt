package com.alsavia.di

import com.quanelor.datasource.local.location.LocationPermissionLocalDataSource
import com.quanelor.datasource.local.location.LocationPermissionProvider
import com.quanelor.datasource.local.location.LocationPositionLocalDataSource
import com.quanelor.datasource.local.location.LocationProvider
import com.quanelor.datasource.remote.listing.ListingSummariesApiClient
import com.quanelor.datasource.remote.listing.ListingsRemoteDataSource
import com.quanelor.datasource.remote.listing.mapper.CriteriaValueMapper
import com.quanelor.interactor.listing.GetInstaviewListingsInteractor
import com.quanelor.interactor.listing.GetListingSummaryInteractor
import com.quanelor.interactor.location.GetAddressFromCurrentLocationInteractor
import com.quanelor.interactor.location.GetAddressesFromStringInteractor
import com.quanelor.interactor.location.GetCurrentLocationInteractor
import com.quanelor.interactor.location.GetLocationPermissionInteractor
import com.quanelor.interactor_old.datasource.local.refvalues.search.criterion.SaleTypeSearchCriterionLocalDataSource
import com.quanelor.interactor_old.refvalues.search.GetForeclosureSearchCriterionInteractor
import org.koin.dsl.module

/**
 * Definitions resolve lazily on each get, so their order here does not matter; a dependency only
 * has to be declared in some loaded module by the time it is requested. Context,
 * CriteriaValueMapperFactory, ListingSummariesMapper, ApiClientPoster, GetStringResourceInteractor
 * and AddressRemoteDataSource are not declared in this module.
 */
val searchModule = module {

    factory<SaleTypeSearchCriterionLocalDataSource>(definition = SaleTypeSearchCriterionLocalDataSourceDefinition)
    factory<GetForeclosureSearchCriterionInteractor>(definition = GetForeclosureSearchCriterionInteractorDefinition)
    factory<CriteriaValueMapper>(definition = CriteriaValueMapperDefinition)
    // This is the only single here. Every location data source built from this module shares one
    // LocationProvider for the life of the Koin context, while each factory entry builds a new
    // object per request.
    single<LocationProvider>(definition = LocationProviderDefinition)
    factory<LocationPositionLocalDataSource>(definition = LocationPositionLocalDataSourceDefinition)
    factory<ListingSummariesApiClient>(definition = ListingSummariesApiClientDefinition)
    factory<ListingsRemoteDataSource>(definition = ListingsRemoteDataSourceDefinition)
    factory<LocationPermissionProvider>(definition = LocationPermissionProviderDefinition)
    factory<LocationPermissionLocalDataSource>(definition = LocationPermissionLocalDataSourceDefinition)
    factory<GetLocationPermissionInteractor>(definition = GetLocationPermissionInteractorDefinition)
    factory<GetCurrentLocationInteractor>(definition = GetCurrentLocationInteractorDefinition)
    factory<GetInstaviewListingsInteractor>(definition = GetInstaviewListingsInteractorDefinition)
    factory<GetListingSummaryInteractor>(definition = GetListingSummaryInteractorDefinition)
    factory<GetAddressFromCurrentLocationInteractor>(definition = GetAddressFromCurrentLocationInteractorDefinition)
    factory<GetAddressesFromStringInteractor>(definition = GetAddressesFromStringInteractorDefinition)
}
