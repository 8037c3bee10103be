/*
 * Registers with Koin the objects behind the search results screens: parcel info and lot
 * information lookups, school data from remote and local sources, listings and listing photos, and
 * the view models that present them. Each entry is a `factory`, so Koin builds a new instance on
 * every request rather than holding a shared one. Most entries pass a named definition value,
 * whose body resolves that object's own dependencies. The order of entries does not matter,
 * because Koin resolves lazily when an object is first requested.
 */
package com.alsavia.di

import com.quanelor.datasource.local.school.SchoolLocalDataSource
import com.quanelor.datasource.local.school.SchoolLocalEntityMapper
import com.quanelor.datasource.remote.school.SchoolApiClient
import com.quanelor.datasource.remote.school.SchoolRemoteDataSource
import com.quanelor.datasource.remote.school.SchoolRemoteEntityMapper
import com.quanelor.datasource.remote.searchresult.map.parcel.ParcelInfoRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.parcel.ParcelLotInformationRemoteDataSource
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.ParcelInfoApiClient
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.ParcelLotInformationApiClient
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelInfoRemoteEntityMapper
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelInfoXmlEntityToParcelInfoMapper
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelLotInformationMapper
import com.quanelor.datasource.remote.searchresult.map.realist.impl.parcelinfo.mapper.ParcelLotInformationRemoteEntityMapper
import com.quanelor.interactor.school.GetSchoolInteractor
import com.quanelor.interactor.searchresult.map.parcel.GetParcelInfoInteractor
import com.quanelor.interactor_old.datasource.remote.search.results.GetListingsRemoteDataSource
import com.quanelor.interactor_old.search.results.GetListingPhotosInteractor
import com.quanelor.interactor_old.search.results.GetListingsInteractor
import com.quanelor.presentation.ui.searchresult.CurrentLocationViewModel
import com.quanelor.repository.school.SchoolRepository
import com.alsavia.ui.listingInfo.CurrentSelectedListingViewModel
import com.alsavia.ui.search.results.map.scools.SchoolsViewModel
import com.alsavia.ui.search.results.viewmodel.SearchResultsViewModel
import org.koin.dsl.module

/**
 * The module value only holds definitions, and nothing is constructed until it is loaded into Koin
 * and a type is requested.
 */
val searchResultModule = module {
    // Mappers with no-argument constructors are built inline, while the rest delegate construction
    // to a definition value passed through the `definition` parameter.
    factory { ParcelInfoXmlEntityToParcelInfoMapper() }
    // The explicit type argument sets the key Koin registers, so a consumer must ask for
    // `ParcelInfoRemoteEntityMapper` itself to get this entry.
    factory<ParcelInfoRemoteEntityMapper>(definition = ParcelInfoRemoteEntityMapperFactory)
    factory<ParcelInfoApiClient>(definition = ParcelInfoApiClientFactory)
    factory<ParcelInfoRemoteDataSource>(definition = ParcelInfoRemoteDataSourceFactory)

    factory { ParcelLotInformationMapper() }
    factory<ParcelLotInformationRemoteEntityMapper>(definition = ParcelLotInformationRemoteEntityMapperFactory)
    factory<ParcelLotInformationApiClient>(definition = ParcelLotInformationApiClientFactory)
    factory<ParcelLotInformationRemoteDataSource>(definition = ParcelLotInformationRemoteDataSourceFactory)

    factory<GetParcelInfoInteractor>(definition = GetParcelInfoInteractorFactory)

    factory { SchoolRemoteEntityMapper() }
    factory<SchoolApiClient>(definition = SchoolApiClientFactory)
    factory<SchoolRemoteDataSource>(definition = SchoolRemoteDataSourceFactory)

    // The local and remote school sources are registered separately, so each can be injected on
    // its own.
    factory<SchoolLocalDataSource>(definition = SchoolLocalDataSourceFactory)
    factory<SchoolLocalEntityMapper>(definition = SchoolLocalEntityMapperFactory)

    factory<SchoolRepository>(definition = SchoolRepositoryFactory)

    factory<GetSchoolInteractor>(definition = GetSchoolInteractorFactory)

    factory<GetListingsRemoteDataSource>(definition = GetListingsRemoteDataSourceFactory)
    factory<GetListingsInteractor>(definition = GetListingsInteractorFactory)
    factory<GetListingPhotosInteractor>(definition = GetListingPhotosInteractorFactory)

    // Because view models here use `factory`, two injection points never share one instance or its
    // state.
    factory<SchoolsViewModel>(definition = SchoolsViewModelFactory)
    factory<SearchResultsViewModel>(definition = SearchResultsViewModelFactory)
    // This view model is built directly with no constructor arguments, so it takes nothing from
    // the container.
    factory { CurrentSelectedListingViewModel() }
    factory<CurrentLocationViewModel>(definition = CurrentLocationViewModelFactory)
}
