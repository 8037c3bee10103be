/*
 * Wires a Koin module that builds a chain for the version-change interactor. The interactor gets
 * the remote data source, which wraps the API client, which takes the mapper and an
 * ApiClientPoster. Every binding here is a factory, so each resolution builds a fresh chain. Koin
 * resolves get() lazily, so the order of declarations in the block does not matter.
 */
package com.alsavia.di

import com.quanelor.datasource.local.board.CurrentBoardLocalDataSource
import com.quanelor.datasource.local.favorite.MyFavoriteLocalDataSource
import com.quanelor.datasource.local.refvalues.version.CurrentRefValuesVersionLocalDataSource
import com.quanelor.datasource.remote.common.service.apiclient.ApiClientPoster
import com.quanelor.datasource.remote.version.GetVersionChangeApiClient
import com.quanelor.datasource.remote.version.GetVersionChangeRemoteDataSource
import com.quanelor.datasource.remote.version.GetVersionChangeRemoteDataSourceImpl
import com.quanelor.datasource.remote.version.response.mapper.GetVersionChangeRemoteEntityMapper
import com.quanelor.interactor.board.BoardsInitializerInteractor
import com.quanelor.interactor.favorite.myfavorite.ClearMyLocalFavoritesInteractor
import com.quanelor.interactor.favorite.myfavorite.UpdateMyLocalFavoriteListingIdsInteractor
import com.quanelor.interactor.refvalues.version.SetRefValuesUpdateRequiredInteractor
import com.quanelor.interactor.savedsearch.ClearLocalSavedSearchesInteractor
import com.quanelor.interactor.version.DoVersionChangeInteractor
import com.quanelor.interactor.version.impl.DoVersionChangeInteractorImpl
import org.koin.dsl.module

val versionChangeModule = module {
    // ApiClientPoster is not declared here, so another loaded module must provide it or resolution
    // fails at injection time.
    factory<GetVersionChangeApiClient> { GetVersionChangeApiClient(get<GetVersionChangeRemoteEntityMapper>(), get<ApiClientPoster>()) }
    factory<GetVersionChangeRemoteEntityMapper> { GetVersionChangeRemoteEntityMapper() }
    factory<DoVersionChangeInteractor> {
        // Arguments are positional, so their order must match the constructor's parameter list.
        // Six of the nine types come from other modules.
        DoVersionChangeInteractorImpl(
            get<CurrentRefValuesVersionLocalDataSource>(),
            get<MyFavoriteLocalDataSource>(),
            get<GetVersionChangeRemoteDataSource>(),
            get<SetRefValuesUpdateRequiredInteractor>(),
            get<ClearMyLocalFavoritesInteractor>(),
            get<ClearLocalSavedSearchesInteractor>(),
            get<UpdateMyLocalFavoriteListingIdsInteractor>(),
            get<CurrentBoardLocalDataSource>(),
            get<BoardsInitializerInteractor>()
        )
    }
    // This is declared after the interactor that uses it, which works because bindings are looked
    // up only when get() runs.
    factory<GetVersionChangeRemoteDataSource> { GetVersionChangeRemoteDataSourceImpl(get<GetVersionChangeApiClient>()) }
}
