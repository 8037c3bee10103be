/*
 * Declares, as a Koin module, how the search suggestion view model and the emplacement and place
 * mappers, clients, data sources and interactors are built. Koin resolves each get() call by the
 * parameter type it must fill, at the moment an instance is requested, so the order of these
 * declarations does not matter. Every definition except the view model is a factory, so each
 * request builds a fresh object graph and nothing here is shared between consumers.
 */
package com.alsavia.di

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.quanelor.datasource.local.search.suggestion.emplacement.GetEmplacementGroupLocalDataSource
import com.quanelor.datasource.remote.search.suggestion.emplacement.EmplacementApiClient
import com.quanelor.datasource.remote.search.suggestion.emplacement.EmplacementSuggestionsRemoteDataSource
import com.quanelor.datasource.remote.search.suggestion.emplacement.EmplacementSuggestionsRemoteDataSourceImpl
import com.quanelor.datasource.remote.search.suggestion.emplacement.mapper.EmplacementRemoteEntityMapper
import com.quanelor.interactor_old.datasource.local.search.suggestion.emplacement.ClearAllEmplacementGroupsLocalDataSource
import com.quanelor.interactor_old.datasource.local.search.suggestion.emplacement.UpdateAllEmplacementGroupsLocalDataSource
import com.quanelor.interactor_old.datasource.remote.search.suggestion.place.GetPlaceDetailsRemoteDataSource
import com.quanelor.interactor_old.datasource.remote.search.suggestion.place.GetPlaceSuggestionsRemoteDataSource
import com.quanelor.interactor_old.search.suggestion.IsAutoCompleteSuggestionEnabledInteractor
import com.quanelor.interactor_old.search.suggestion.emplacement.GetEmplacementSuggestionsInteractor
import com.quanelor.interactor_old.search.suggestion.emplacement.impl.GetEmplacementSuggestionsInteractorImpl
import com.quanelor.interactor_old.search.suggestion.impl.IsAutoCompleteSuggestionEnabledInteractorImpl
import com.quanelor.interactor_old.search.suggestion.place.GetPlaceDetailsInteractor
import com.quanelor.interactor_old.search.suggestion.place.GetPlaceSuggestionsInteractor
import com.quanelor.interactor_old.search.suggestion.place.impl.GetPlaceDetailsInteractorImpl
import com.quanelor.interactor_old.search.suggestion.place.impl.GetPlaceSuggestionsInteractorImpl
import com.quanelor.localdatasource_old.search.suggestion.emplacement.ClearAllEmplacementGroupsLocalDataSourceImpl
import com.quanelor.localdatasource_old.search.suggestion.emplacement.GetEmplacementGroupLocalDataSourceImpl
import com.quanelor.localdatasource_old.search.suggestion.emplacement.UpdateAllEmplacementGroupsLocalDataSourceImpl
import com.quanelor.remotedatasource_old.common.mapper.LatLngBoundsMapper
import com.quanelor.remotedatasource_old.search.PlaceService
import com.quanelor.remotedatasource_old.search.suggestion.place.GetPlaceDetailsRemoteDataSourceImpl
import com.quanelor.remotedatasource_old.search.suggestion.place.GetPlaceSuggestionsRemoteDataSourceImpl
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.PlaceDetailsRemoteEntityMapper
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.PlaceSummaryRemoteEntityMapper
import com.alsavia.ui.search.suggestion.SearchSuggestionViewModel
import com.alsavia.ui.search.suggestion.utils.SearchSuggestionSelectionsFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * This module must be passed to startKoin with androidContext configured; otherwise resolving the
 * PlacesClient below fails at runtime.
 */
val suggestionModule = module {

    //---------------------
    // ViewModel
    //---------------------
    viewModel { SearchSuggestionViewModel(get(), get(), get(), get(), get(), SearchSuggestionSelectionsFactory()) }

    // The type argument registers the implementation under the interface type, so consumers that
    // ask for the interface receive it. Without the type argument it would be found only by its
    // implementation type.
    factory<GetEmplacementGroupLocalDataSource> { GetEmplacementGroupLocalDataSourceImpl(get()) }
    factory { EmplacementRemoteEntityMapper(get()) }
    factory<UpdateAllEmplacementGroupsLocalDataSource> { UpdateAllEmplacementGroupsLocalDataSourceImpl(get()) }
    factory<ClearAllEmplacementGroupsLocalDataSource> { ClearAllEmplacementGroupsLocalDataSourceImpl(get()) }
    factory { EmplacementApiClient(get(), get()) }
    factory<EmplacementSuggestionsRemoteDataSource> { EmplacementSuggestionsRemoteDataSourceImpl(get()) }
    factory<GetEmplacementSuggestionsInteractor> { GetEmplacementSuggestionsInteractorImpl(get()) }
    // Places.createClient requires Places to have been initialized beforehand, or it throws.
    // Because this is a factory, every consumer gets its own client.
    factory<PlacesClient> { Places.createClient(androidContext()) }
    // LatLngBoundsMapper is built inline rather than resolved, while both other arguments come
    // from the container.
    factory { PlaceService(get(), LatLngBoundsMapper(), get()) }
    factory { PlaceSummaryRemoteEntityMapper() }
    factory { PlaceDetailsRemoteEntityMapper() }

    factory<GetPlaceSuggestionsRemoteDataSource> { GetPlaceSuggestionsRemoteDataSourceImpl(get(), get()) }
    factory<GetPlaceDetailsRemoteDataSource> { GetPlaceDetailsRemoteDataSourceImpl(get(), get()) }
    // The cast makes the lambda's return type the interface, which binds the definition the same
    // way as the type arguments above. Dropping the cast would leave GetPlaceSuggestionsInteractor
    // unresolvable.
    factory { GetPlaceSuggestionsInteractorImpl(get()) as GetPlaceSuggestionsInteractor }
    factory { GetPlaceDetailsInteractorImpl(get()) as GetPlaceDetailsInteractor }
    factory<IsAutoCompleteSuggestionEnabledInteractor> { IsAutoCompleteSuggestionEnabledInteractorImpl(get(), get()) }
}
