/*
 * Assembles the remote favorites data source for Koin from five per-operation API clients: get,
 * add, delete, move and mark as read. The delete, move and mark-as-read clients have their own
 * factories in this package, each built on ApiClientPoster. All five client types must resolve
 * from the scope before this can succeed.
 */
package com.quanelor.mobile.presentation.di

import com.quanelor.datasource.remote.favorite.MyFavoriteRemoteDataSource
import com.quanelor.datasource.remote.favorite.myfavorite.AddMyFavoritesApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.DeleteMyFavoritesApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.GetMyFavoritesApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.MarkMyFavoritesAsReadApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.MoveMyFavoritesApiClient
import com.quanelor.datasource.remote.favorite.myfavorite.MyFavoriteRemoteDataSourceImpl


import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MyFavoriteRemoteDataSourceFactory: Function2<Scope, ParametersHolder, MyFavoriteRemoteDataSource> {
    /**
     * Arguments are positional in get, add, delete, move, mark-as-read order, matching the
     * implementation's constructor.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): MyFavoriteRemoteDataSource =
        MyFavoriteRemoteDataSourceImpl(
            scope.get<GetMyFavoritesApiClient>(),
            scope.get<AddMyFavoritesApiClient>(),
            scope.get<DeleteMyFavoritesApiClient>(),
            scope.get<MoveMyFavoritesApiClient>(),
            scope.get<MarkMyFavoritesAsReadApiClient>()
        )
}
