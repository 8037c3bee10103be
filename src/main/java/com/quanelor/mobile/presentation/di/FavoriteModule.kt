/*
 * Wires the favorites feature into Koin dependency injection: API clients, local and remote data
 * sources, interactors and two view models are each bound to a named definition value rather than
 * an inline lambda. Nothing is built when the module loads; Koin runs a definition only when some
 * consumer asks for its type. The private module is reached only through favoriteModules, which
 * hands it to Koin together with two other modules.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.datasource.remote.favorite.myfavorite.AddMyFavoritesApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.DeleteMyFavoritesApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.GetMyFavoritesApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.MarkMyFavoritesAsReadApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.MoveMyFavoritesApiClient
import com.quanelor.interactor.favorite.myfavorite.AddMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.ClearMyLocalFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.ExportMyLocalFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetFavoriteStorageTypeInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoriteInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoriteStatusTypesInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesForListingInteractor
import com.quanelor.interactor.favorite.myfavorite.GetMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.InitializeMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.MarkMyFavoritesAsReadInteractor
import com.quanelor.interactor.favorite.myfavorite.MoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.RemoveMyFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.UpdateMyLocalFavoriteListingIdsInteractor
import com.quanelor.presentation.ui.favorite.MyFavoritesListingViewModel
import com.quanelor.presentation.ui.favorite.MyFavoritesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every binding here is a factory, so each request builds a fresh instance and nothing is shared
 * between callers. For example, if two interactors each inject MyFavoriteRemoteDataSource, they
 * get two separate objects.
 */
private val myFavoriteModule = module {
    // The explicit type argument is the key the binding is stored under, so a consumer must ask
    // for exactly AddMyFavoritesApiClient to get this definition. Declaration order is irrelevant
    // because lookups happen later, at request time, so a definition may depend on one declared
    // further down.
    factory<AddMyFavoritesApiClient>(definition = AddMyFavoritesApiClientFactory)
    factory<AddMyFavoritesInteractor>(definition = AddMyFavoritesInteractorFactory)
    factory<ClearMyLocalFavoritesInteractor>(definition = ClearMyLocalFavoritesInteractorFactory)
    factory<DeleteMyFavoritesApiClient>(definition = DeleteMyFavoritesApiClientFactory)
    factory<ExportMyLocalFavoritesInteractor>(definition = ExportMyLocalFavoritesInteractorFactory)
    factory<GetFavoriteStorageTypeInteractor>(definition = GetFavoriteStorageTypeInteractorFactory)
    factory<GetMyFavoriteInteractor>(definition = GetMyFavoriteInteractorFactory)
    factory<GetMyFavoriteStatusTypesInteractor>(definition = GetMyFavoriteStatusTypesInteractorFactory)
    factory<GetMyFavoritesApiClient>(definition = GetMyFavoritesApiClientFactory)
    factory<GetMyFavoritesForListingInteractor>(definition = GetMyFavoritesForListingInteractorFactory)
    factory<GetMyFavoritesInteractor>(definition = GetMyFavoritesInteractorFactory)
    factory<InitializeMyFavoritesInteractor>(definition = InitializeMyFavoritesInteractorFactory)
    factory<MarkMyFavoritesAsReadApiClient>(definition = MarkMyFavoritesAsReadApiClientFactory)
    factory<MarkMyFavoritesAsReadInteractor>(definition = MarkMyFavoritesAsReadInteractorFactory)
    factory<MoveMyFavoritesApiClient>(definition = MoveMyFavoritesApiClientFactory)
    factory<MoveMyFavoritesInteractor>(definition = MoveMyFavoritesInteractorFactory)
    // The data sources are factories too, so whatever state an instance holds lasts only as long
    // as the object that injected it.
    factory<MyFavoriteLocalDataSource>(definition = MyFavoriteLocalDataSourceFactory)
    factory<MyFavoriteRemoteDataSource>(definition = MyFavoriteRemoteDataSourceFactory)
    factory<RemoveMyFavoritesInteractor>(definition = RemoveMyFavoritesInteractorFactory)
    factory<UpdateMyLocalFavoriteListingIdsInteractor>(definition = UpdateMyLocalFavoriteListingIdsInteractorFactory)

    // The viewModel definitions tie each instance to its ViewModelStoreOwner, so it survives
    // configuration changes.
    viewModel<MyFavoritesViewModel>(definition = MyFavoritesViewModelFactory)
    // Like the factories, this binding is keyed by its type argument. The two view models are
    // separate bindings and never resolve to the same instance.
    viewModel<MyFavoritesListingViewModel>(definition = MyFavoritesListingViewModelFactory)
}

/**
 * This is a getter, so each read builds a new array. The three module values themselves are
 * shared, so Koin receives the same definitions on every read. favoriteStatusTypeModule is declared
 * in FavoriteStatusTypeModule.kt and contactFavoriteModule in ContactFavoriteModule.kt.
 */
val favoriteModules: Array<Module>
    get() = arrayOf(
        favoriteStatusTypeModule,
        myFavoriteModule,
        contactFavoriteModule
    )
